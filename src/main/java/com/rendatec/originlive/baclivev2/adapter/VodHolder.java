/*
 * Caches the seven child views of one video row. They are found once when VodAdapter inflates the
 * row and read back from the view tag on reuse.
 */
package com.rendatec.originlive.baclivev2.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class VodHolder {
    final VodAdapter adapter;

    public TextView titleView;
    public ImageView coverView;
    public TextView viewerNumView;
    public TextView addressView;
    public ImageView moreButton;
    public TextView timeView;
    public RelativeLayout emptyLayout;

    VodHolder(VodAdapter adapter) {
        this.adapter = adapter;
    }
}
