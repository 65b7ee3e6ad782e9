/*
 * Handles the more button on a video row by opening VodAdapter's popup menu for that row's node,
 * placed relative to the tapped view v.
 */
package com.rendatec.originlive.baclivev2.adapter;

import android.view.View;

import com.rendatec.originlive.baclivev2.bean.VodNodeBean;

class VodMoreClickListener implements View.OnClickListener {
    final VodAdapter adapter;
    final VodNodeBean vodNode;

    VodMoreClickListener(VodAdapter adapter, VodNodeBean vodNode) {
        this.adapter = adapter;
        this.vodNode = vodNode;
    }

    @Override
    public void onClick(View v) {
        adapter.showPopupMenu(vodNode, v);
    }
}
