/*
 * Caches one group header's title, count and arrow views so a recycled header skips repeated
 * lookups.
 */
package com.rendatec.originlive.baclivev2.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class GroupViewHolder {
    final LiveListAdapter2 adapter;
    TextView titleView;
    TextView numberView;
    ImageView arrowView;

    public GroupViewHolder(LiveListAdapter2 adapter)
    {
        this.adapter=adapter;
    }
}
