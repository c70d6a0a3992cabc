/*
 * Fills each shop-list row from a merchant entity with a logo, name, description line, VIP tag,
 * like count and two flag icons. The adapter is built on the application context, so it needs no
 * Activity. Each visibility is set in both directions on every bind, so a reused row never keeps
 * the previous merchant's state.
 */
package com.garravio.mallcoo.shop.v3.adapter;

import com.garravio.mallcoo.MallcooApplication;
import com.garravio.mallcoo.R;
import com.garravio.mallcoo.entity.MerchantEntity;
import com.garravio.mallcoo.util.DownImage;
import com.garravio.mallcoo.util.adapter.BaseAdapterHelper;
import com.garravio.mallcoo.util.adapter.QuickAdapter;
import com.android.volley.toolbox.NetworkImageView;

public class MerchantAdapter extends QuickAdapter<MerchantEntity> {

  public MerchantAdapter() {
    super(MallcooApplication.getInstance(), R.layout.item_view_shoplist);
  }

  /**
   * Joins cn, then three spaces only if cn is non-empty, then f, one space and dn; for example
   * "Food", "2F" and "A12" give "Food   2F A12", and an empty cn gives "2F A12".
   */
  private String getShopDescribe(MerchantEntity item) {
    StringBuffer sb = new StringBuffer(item.getCn());
    if (sb.length() > 0) {
      sb.append("   ");
    }
    sb.append(item.getF());
    sb.append(" ");
    sb.append(item.getDn());
    return sb.toString();
  }

  @Override protected void convert(BaseAdapterHelper helper, MerchantEntity item) {
    NetworkImageView shopLogo =
        (NetworkImageView) helper.getView().findViewById(R.id.imageView_shop_logo);
    // Requests the logo from the getP URL at 120 by 120, using the image loader of a new DownImage
    // built on the logo view's context.
    DownImage.getInstance()
        .batchDownloadImg(new DownImage(shopLogo.getContext()).getImageLoader(), shopLogo,
            item.getP(), 120, 120, 0, 100);
    boolean showTag;
    if (item.getVip() == 1) {
      showTag = true;
    } else {
      showTag = false;
    }
    helper.setVisible2(R.id.textView_tag, showTag);

    String describe = getShopDescribe(item);
    helper.setText(R.id.textView_describe, describe);
    boolean showLikeIcon;
    if (item.getLc() > 0) {
      showLikeIcon = true;
    } else {
      showLikeIcon = false;
    }
    // The count text and the like icon are shown together only when the count is above zero. For
    // zero or a negative count no text is set, because both views are hidden.
    helper.setVisible(R.id.textView_like_count, showLikeIcon);
    helper.setVisible(R.id.imageView_zan, showLikeIcon);
    if (showLikeIcon) {
      helper.setText(R.id.textView_like_count, item.getLc() + "");
    }

    helper.setText(R.id.textView_shop_name, item.getN());
    // The two flag icons appear only when hg or hp is exactly 1.
    helper.setVisible2(R.id.imageView_tuan, item.getHg() == 1);
    helper.setVisible2(R.id.imageView_hui, item.getHp() == 1);
  }
}
