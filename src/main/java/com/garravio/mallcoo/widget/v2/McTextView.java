/*
 * Plain TextView subclass: its three constructors only forward the context, XML attributes and
 * default style to TextView, so it can be built in code or inflated from layouts.
 */
package com.garravio.mallcoo.widget.v2;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class McTextView extends TextView {

    public McTextView(Context context) {
        super(context);
    }

    public McTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public McTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
