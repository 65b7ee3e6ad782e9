package com.rendatec.originlive.baclivev2.dialog;

import android.app.Dialog;
import android.view.View;

import com.rendatec.originlive.baclivev2.base.MyApplication;
import com.rendatec.originlive.baclivev2.event.StringValue;

/**
 * Deletes the live entry named by liveId and announces the deletion.
 */
final class DeleteConfirmListener implements View.OnClickListener {

    final Dialog dialog;
    final String liveId;

    DeleteConfirmListener(Dialog dialog, String liveId) {
        this.dialog = dialog;
        this.liveId = liveId;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (MyApplication.getInstance().liveManager.deleteVideo(liveId)) {
            // Posted only when delete reports success. A null liveId is sent as the string "null".
            MyApplication.getInstance().getEventBus().post(new StringValue("" + liveId));
        }
    }
}
