package com.garravio.mallcoo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * The horizontal strip of movie posters.
 */
public class MovieGallery extends Gallery {

    public MovieGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
