package com.garravio.mallcoo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A row of tabs: its children, declared in XML. A tap on a child selects it, unselects the
 * others and reports the child's index.
 */
public class TabLayout extends LinearLayout {

    private OnTabSelectListener listener;

    private final OnClickListener tabClick = new OnClickListener() {
        @Override
        public void onClick(View v) {
            int index = indexOfChild(v);
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).setSelected(i == index);
            }
            if (listener != null) {
                listener.onSeleted(index);
            }
        }
    };

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setOnClickListener(tabClick);
        }
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public interface OnTabSelectListener {
        void onSeleted(int position);
    }
}
