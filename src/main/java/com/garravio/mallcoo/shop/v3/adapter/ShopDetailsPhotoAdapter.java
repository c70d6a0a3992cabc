/*
 * Gives the pager one NetworkImageView per new product. instantiateItem builds the view, starts
 * its image download and adds it to the container. The view itself is the page key:
 * isViewFromObject compares by identity and destroyItem removes that same view.
 */
package com.garravio.mallcoo.shop.v3.adapter;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView.ScaleType;

import com.garravio.mallcoo.entity.NewProductApiEntity;
import com.garravio.mallcoo.util.Common;
import com.garravio.mallcoo.util.DownImage;
import com.android.volley.toolbox.NetworkImageView;

import java.util.List;

/**
 * One page per new product, showing its photo. A null list gives no pages.
 */
public class ShopDetailsPhotoAdapter extends PagerAdapter {
    private List<NewProductApiEntity.NewProductEntity> dataList;
    private Activity activity;

    public ShopDetailsPhotoAdapter(FragmentManager fm, List<NewProductApiEntity.NewProductEntity> dataList, Activity activity) {
        this.dataList = dataList;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so instantiateItem is never asked for a position.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        NetworkImageView imageView = new NetworkImageView(activity);
        imageView.setScaleType(ScaleType.CENTER_CROP);
        // The image is requested at width by width/2; for example, a width of 1080 asks for
        // 1080×540.
        int width = Common.getWidth(activity);
        DownImage.getInstance().batchDownloadImg(DownImage.getInstance().getImageLoader(), imageView,
                dataList.get(position).getP(), width, width / 2);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself, so the page key and the view are one object.
        return view == object;
    }
}
