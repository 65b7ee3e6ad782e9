/*
 * Holds the views of one grid cell, found once at inflation, so LiveGridAdapter can rebind a
 * recycled cell without searching again.
 */
package com.rendatec.originlive.baclivev2.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class LiveGridHolder {
    public ImageView coverImage;
    public ImageView moreImage;
    public TextView timeText;
    final LiveGridAdapter adapter;

    public LiveGridHolder(LiveGridAdapter adapter) {
        this.adapter = adapter;
    }
}
