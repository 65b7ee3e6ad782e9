/*
 * Caches the views of one row so they are looked up only once. It has the same fields as
 * ViewHolderCompact and keeps the LiveListAdapter2 passed to its constructor.
 */
package com.rendatec.originlive.baclivev2.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class ViewHolderFull{
    public ImageView heatImage;
    public LinearLayout infoLayout;
    public TextView likeCountText;
    public TextView timeText;
    public ImageView moreImage;
    public ImageView coverImage;
    public TextView locationText;
    public TextView titleText;
    public TextView viewerCountText;

    final LiveListAdapter2 adapter;
    ViewHolderFull(LiveListAdapter2 adapter)
    {this.adapter = adapter;}
}
