/*
 * Holds one list row's views, found once when LiveListAdapter inflates the row and read back from
 * the row's tag when it is reused.
 */
package com.rendatec.originlive.baclivev2.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class LiveListHolder {
    public ImageView coverImage;
    public ImageView moreImage;
    public TextView timeText;
    final LiveListAdapter adapter;

    public LiveListHolder(LiveListAdapter adapter) {
        this.adapter = adapter;
    }
}
