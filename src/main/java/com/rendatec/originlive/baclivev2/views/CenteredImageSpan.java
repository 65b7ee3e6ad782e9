/*
 * Image span that draws its drawable centred vertically within the line. It also rewrites the
 * line's font metrics so the line is exactly as tall as the drawable, with the image raised a
 * quarter of the font height above the text's middle.
 */
package com.rendatec.originlive.baclivev2.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class CenteredImageSpan extends ImageSpan {

    public CenteredImageSpan(Context context, int resourceId, int verticalAlignment) {
        super(context, resourceId, verticalAlignment);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        /**
         * we override draw method to centralize Span in Drawable.
         */
        int transY;
        Drawable drawable = getDrawable();
        canvas.save();

        // The drawable's bounds bottom serves as its height, so the bounds are expected to start
        // at 0; e.g. top 0, bottom 60 and a 40px drawable give a shift of 10, so the image spans
        // 10 to 50.
        transY = (bottom - top - drawable.getBounds().bottom) / 2;
        transY += top;

        canvas.translate(x, transY);

        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {

        Drawable drawable = getDrawable();
        Rect bounds = drawable.getBounds();

        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.bottom - fmPaint.top;
            int drHeight = bounds.bottom - bounds.top;

            // shift the drawable up by a quarter of the font height
            int belowBaseline = drHeight / 2 - fontHeight / 4;
            // Example: font height 40 and drawable height 60 give 20 below and 40 above the
            // baseline, a 60px line; odd heights lose a pixel or two to integer division.
            int aboveBaseline = fontHeight / 4 + drHeight / 2;

            fm.ascent = -aboveBaseline;
            fm.top = -aboveBaseline;
            fm.bottom = belowBaseline;
            fm.descent = belowBaseline;
        }

        // The span's width is the drawable's right bound, which equals its width when the bounds
        // start at x 0.
        return bounds.right;
    }
}
