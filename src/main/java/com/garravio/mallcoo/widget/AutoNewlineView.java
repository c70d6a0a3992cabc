package com.garravio.mallcoo.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.garravio.mallcoo.widget.v2.FlowLayout;

/**
 * A row of views that wraps onto new lines, as FlowLayout does.
 */
public class AutoNewlineView extends FlowLayout {

    public AutoNewlineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
