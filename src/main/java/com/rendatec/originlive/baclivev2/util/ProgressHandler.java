/*
 * Applies download percentages from the download thread to the progress dialog's views. The
 * no-argument Handler constructor binds it to the looper of the thread that builds
 * UpdateDownloadDialog.
 */
package com.rendatec.originlive.baclivev2.util;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class ProgressHandler extends Handler {
    final UpdateDownloadDialog dialog;
    ProgressHandler(UpdateDownloadDialog dialog){
        super();
        this.dialog=dialog;
    }
    @Override
    public void handleMessage(Message msg) {
        int size = msg.getData().getInt("size");
        // Negative values, as when the server gives no content length, are ignored and the
        // pre-progress layout stays visible.
        if (size >= 0) {
            dialog.preProgressLayout.setVisibility(View.INVISIBLE);
            dialog.downloadingLayout.setVisibility(View.VISIBLE);
            dialog.progressBar.setProgress(size);
            dialog.progressText.setText(String.valueOf(size) + "%");
        }
    }
}
