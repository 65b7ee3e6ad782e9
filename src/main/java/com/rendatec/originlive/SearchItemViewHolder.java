/*
 * Keeps one search row's TextView, stored as the row's tag for reuse.
 */
package com.rendatec.originlive;

import android.widget.TextView;

class SearchItemViewHolder {

    final SeekActivity owner;
    TextView textView;

    SearchItemViewHolder(SeekActivity activity) {
        this.owner = activity;
    }
}
