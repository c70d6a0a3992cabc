/*
 * Shows each shop-list header entry as a grid cell that holds only its name, inflated from the
 * header grid item layout.
 */
package com.garravio.mallcoo.shop.v3.adapter;

import android.content.Context;

import com.garravio.mallcoo.R;
import com.garravio.mallcoo.entity.ShopListConfigDataApiEntity;
import com.garravio.mallcoo.util.adapter.BaseAdapterHelper;
import com.garravio.mallcoo.util.adapter.QuickAdapter;

public class ShopHeaderGirdAdapter
    extends QuickAdapter<ShopListConfigDataApiEntity.Tl> {

  public ShopHeaderGirdAdapter(Context context) {
    super(context, R.layout.item_view_shop_header_gird);
  }

  @Override
  protected void convert(BaseAdapterHelper helper, ShopListConfigDataApiEntity.Tl item) {
    helper.setText(R.id.textView_name, item.getName());
  }
}
