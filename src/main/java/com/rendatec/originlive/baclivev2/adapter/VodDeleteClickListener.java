/*
 * Handles the delete entry in VodAdapter's popup menu. DeleteVodCallback reads this listener's
 * vodNode when the server replies, to report which video was removed.
 */
package com.rendatec.originlive.baclivev2.adapter;

import android.view.View;

import com.rendatec.originlive.baclivev2.api.ApiRequests;
import com.rendatec.originlive.baclivev2.bean.DeleteRecordResp;
import com.rendatec.originlive.baclivev2.bean.VodNodeBean;

/**
 * Closes the popup and sends this node's vod_id through ApiRequests.deleteVod. There is no
 * confirmation step.
 */
class VodDeleteClickListener implements View.OnClickListener {
    final VodAdapter adapter;
    final VodNodeBean vodNode;

    VodDeleteClickListener(VodAdapter adapter, VodNodeBean vodNode) {
        this.adapter = adapter;
        this.vodNode = vodNode;
    }

    @Override
    public void onClick(View v) {
        // showPopupMenu set popupWindow when it created this listener, so it is not null here.
        adapter.popupWindow.dismiss();
        ApiRequests.deleteVod("" + vodNode.vod_id, new DeleteVodCallback(this, DeleteRecordResp.class));
    }
}
