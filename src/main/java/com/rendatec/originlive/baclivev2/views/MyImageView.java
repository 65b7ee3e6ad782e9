/*
 * RoundImageView whose corner radius follows the view's size instead of a fixed 5dp.
 */
package com.rendatec.originlive.baclivev2.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Round avatar: the corners are half the shorter side, so a square view shows a circle.
 */
public class MyImageView extends RoundImageView {

    public MyImageView(Context context) {
        super(context);
    }

    public MyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected float getCornerRadius() {
        // Example: 80 by 60 gives 30; before layout both are 0, so nothing is rounded.
        return Math.min(getWidth(), getHeight()) / 2f;
    }
}
