package com.rendatec.originlive.baclivev2.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Caches one row's views so recycled rows skip findViewById. Keeps a reference to its
 * LiveListAdapter2.
 */
class ViewHolderFull{
    public ImageView iconImage;
    public LinearLayout infoLayout;
    public TextView nameText;
    public TextView timeText;
    public ImageView arrowImage;
    public ImageView coverImage;
    public TextView durationText;
    public TextView titleText;
    public TextView subtitleText;

    final LiveListAdapter2 outer;
    ViewHolderFull(LiveListAdapter2 outer)
    {this.outer = outer;}
}
