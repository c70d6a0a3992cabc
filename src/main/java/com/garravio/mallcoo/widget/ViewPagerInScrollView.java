package com.garravio.mallcoo.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * A ViewPager placed inside a ScrollView; the layout gives it a fixed height.
 */
public class ViewPagerInScrollView extends ViewPager {

    public ViewPagerInScrollView(Context context) {
        super(context);
    }

    public ViewPagerInScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
