package com.garravio.mallcoo.widget.v2;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Adds no behaviour to Button; the AttributeSet constructors let XML layouts inflate it.
 */
public class McButton extends Button {

    public McButton(Context context) {
        super(context);
    }

    public McButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public McButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
