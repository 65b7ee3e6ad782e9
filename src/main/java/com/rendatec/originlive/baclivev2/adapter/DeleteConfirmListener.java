/*
 * Handles the confirm button of the delete dialog that LiveRecordAdapter opens. It closes that
 * dialog, then sends the stored live id to ApiRequests.deleteLive, and DeleteLiveCallback handles
 * the reply.
 */
package com.rendatec.originlive.baclivev2.adapter;

import android.view.View;

import com.rendatec.originlive.baclivev2.api.ApiRequests;
import com.rendatec.originlive.baclivev2.bean.DeleteRecordResp;

class DeleteConfirmListener implements View.OnClickListener {
    final LiveRecordAdapter adapter;
    final String liveId;

    DeleteConfirmListener(LiveRecordAdapter adapter, String liveId) {
        this.adapter = adapter;
        this.liveId = liveId;
    }

    @Override
    public void onClick(View v) {
        adapter.confirmDialog.dismiss();
        // Prefixing "" turns a null id into the text "null" instead of passing null.
        ApiRequests.deleteLive("" + liveId, new DeleteLiveCallback(this, DeleteRecordResp.class));
    }
}
