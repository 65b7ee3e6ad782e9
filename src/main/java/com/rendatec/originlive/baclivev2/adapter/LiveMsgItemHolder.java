/*
 * RecyclerView holder for one chat row of LiveMsgRecyclerAdapter. It looks up the tv_msg
 * MagicTextView once at creation, and bindItem writes the whole styled message into it.
 */
package com.rendatec.originlive.baclivev2.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.rendatec.originlive.R;
import com.rendatec.originlive.baclivev2.views.MagicTextView;

public class LiveMsgItemHolder extends RecyclerView.ViewHolder {
    public MagicTextView messageView;

    public LiveMsgItemHolder(View itemView) {
        super(itemView);
        messageView = (MagicTextView) itemView.findViewById(R.id.tv_msg);
    }
}
