/*
 * Wraps a list of items for a TagFlowLayout, which reads getCount and getItem for each position
 * and passes that item to getView to build its tag.
 */
package com.garravio.mallcoo.widget.v2;

import android.view.View;

import java.util.List;

/**
 * Makes one view per item for a TagFlowLayout.
 */
public abstract class TagAdapter<T> {

    private final List<T> datas;

    public TagAdapter(List<T> datas) {
        this.datas = datas;
    }

    public int getCount() {
        return datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
