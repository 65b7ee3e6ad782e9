package com.rendatec.originlive.baclivev2.dialog;

import android.app.Dialog;
import android.view.View;

import com.rendatec.originlive.baclivev2.base.MyApplication;
import com.rendatec.originlive.baclivev2.event.StringValue;

/**
 * Deletes the live entry named by text and announces the deletion.
 */
final class DeleteConfirmListener implements View.OnClickListener {

    final Dialog dialog;
    final String text;

    DeleteConfirmListener(Dialog dialog, String text) {
        this.dialog = dialog;
        this.text = text;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (MyApplication.getInstance().liveManager.deleteVideo(text)) {
            // Posted only when delete reports success. A null text is sent as the string "null".
            MyApplication.getInstance().getEventBus().post(new StringValue("" + text));
        }
    }
}
