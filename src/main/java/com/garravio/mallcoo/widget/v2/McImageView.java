package com.garravio.mallcoo.widget.v2;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Adds no behaviour to ImageView; the AttributeSet constructors let XML layouts inflate it.
 */
public class McImageView extends ImageView {

    public McImageView(Context context) {
        super(context);
    }

    public McImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public McImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
