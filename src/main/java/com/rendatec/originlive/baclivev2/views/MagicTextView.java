/*
 * TextView that adds a drop shadow in every constructor path.
 */
package com.rendatec.originlive.baclivev2.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Chat text over the video: a dark shadow keeps light text readable on any picture.
 */
public class MagicTextView extends TextView {

    public MagicTextView(Context context) {
        // Each shorter constructor delegates to the three-argument one, so the shadow is set
        // however the view is built.
        this(context, null);
    }

    public MagicTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public MagicTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Radius 2, offset 1 pixel right and down.
        setShadowLayer(2, 1, 1, Color.BLACK);
    }
}
