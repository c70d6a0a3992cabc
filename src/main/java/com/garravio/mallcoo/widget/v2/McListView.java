package com.garravio.mallcoo.widget.v2;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * Adds no behaviour to ListView; the AttributeSet constructors let XML layouts inflate it.
 */
public class McListView extends ListView {

    public McListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public McListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
