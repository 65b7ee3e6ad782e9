/*
 * Runs on the UI handler after a download attempt, and acts only when downloadSucceeded is set. It
 * then records isFirst through PrefsStore, closes the progress dialog and opens the file with the
 * package-archive MIME type.
 */
package com.rendatec.originlive.baclivev2.util;

import android.content.Intent;
import android.net.Uri;

import java.io.File;

class InstallApkTask implements Runnable {
    final DownloadThread downloadThread;
    InstallApkTask(DownloadThread downloadThread){
        this.downloadThread=downloadThread;
    }
    public void run(){
        if (downloadThread.dialog.downloadSucceeded) {
            PrefsStore ps = new PrefsStore();
            ps.putInt("isFirst", 1);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // Needed for startActivity to work when the stored context is not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(new File(downloadThread.filePath)), "application/vnd.android.package-archive");
            downloadThread.dialog.progressDialog.dismiss();
            downloadThread.dialog.context.startActivity(intent);
        }
    }
}
