/*
 * Caches the views of one watch-history row, including both the info layout and the empty layout
 * that WatchHistoryAdapter switches between.
 */
package com.rendatec.originlive.baclivev2.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class WatchHistoryHolder {
    public ImageView coverImage;
    public ImageView headImage;
    public ImageView deleteButton;
    public TextView titleText;
    public TextView timeText;
    public RelativeLayout emptyLayout;
    public RelativeLayout infoLayout;
}
