/*
 * Runs on the UI handler after a download error. It returns the user from the progress dialog to
 * the parent dialog, with a message chosen by whether any progress had been shown.
 */
package com.rendatec.originlive.baclivev2.util;

import android.widget.Toast;

class DownloadFailedTask implements Runnable {
    final UpdateDownloadDialog dialog;
    DownloadFailedTask(UpdateDownloadDialog dialog){
        this.dialog=dialog;
    }
    public void run(){
        // Progress above zero means some data had arrived before the error.
        if (dialog.progressBar.getProgress() > 0) {
            Toast.makeText(dialog.context, "下载失败", Toast.LENGTH_LONG).show();
            dialog.progressDialog.dismiss();
            dialog.parentDialog.show();
        } else {
            dialog.parentDialog.show();
            if (dialog.progressDialog.isShowing()) {
                dialog.progressDialog.dismiss();
            }
            Toast.makeText(dialog.context, "网络连接异常", Toast.LENGTH_LONG).show();
        }
    }
}
