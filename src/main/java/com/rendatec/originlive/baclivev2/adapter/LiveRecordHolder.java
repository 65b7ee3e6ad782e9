/*
 * Caches the seven child views of one live-record row. They are found once when LiveRecordAdapter
 * inflates the row and read back from the view tag when the row is reused.
 */
package com.rendatec.originlive.baclivev2.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class LiveRecordHolder {
    final LiveRecordAdapter adapter;

    public TextView titleView;
    public ImageView coverView;
    public TextView viewerNumView;
    public ImageView shareButton;
    public ImageView deleteButton;
    public ImageView restartButton;
    public TextView timeView;

    LiveRecordHolder(LiveRecordAdapter adapter) {
        this.adapter = adapter;
    }
}
