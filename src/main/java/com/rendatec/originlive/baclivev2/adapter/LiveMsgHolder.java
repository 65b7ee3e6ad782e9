/*
 * Keeps the name and message TextViews of one LiveMsgAdapter row, so getView can reach them again
 * through the view tag.
 */
package com.rendatec.originlive.baclivev2.adapter;

import android.widget.TextView;

public class LiveMsgHolder {
    final LiveMsgAdapter adapter;
    public TextView nameView;
    public TextView contentView;

    public LiveMsgHolder(LiveMsgAdapter adapter) {
        this.adapter = adapter;
    }
}
