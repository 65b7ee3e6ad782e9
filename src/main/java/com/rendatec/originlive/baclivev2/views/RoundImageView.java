/*
 * Clips drawing to a rounded rectangle whose radius subclasses can change by overriding
 * getCornerRadius.
 */
package com.rendatec.originlive.baclivev2.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView drawn with rounded corners.
 */
public class RoundImageView extends ImageView {

    /**
     * Reused on every draw, together with bounds, so onDraw allocates nothing.
     */
    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 5dp
     */
    protected float getCornerRadius() {
        // Scaled by density: 5 pixels on an mdpi screen, 15 at density 3.
        return 5 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        bounds.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(bounds, getCornerRadius(), getCornerRadius(), Path.Direction.CW);
        // The clip is saved and restored around super.onDraw, so it covers only the image and does
        // not reach later drawing; the background is drawn before onDraw and stays square.
        int saved = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(saved);
    }
}
