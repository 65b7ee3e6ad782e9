/*
 * Runs the download off the UI thread. It opens the target file, lets UpdateDownloadDialog stream
 * the URL into it, then posts InstallApkTask to the dialog's handler, which reads
 * downloadSucceeded to decide whether to install.
 */
package com.rendatec.originlive.baclivev2.util;

import java.io.FileOutputStream;
import java.io.IOException;

class DownloadThread extends Thread{
    final UpdateDownloadDialog dialog;
    String url;
    String filePath;
    public DownloadThread(UpdateDownloadDialog dialog,String url,String filePath){
        super();
        this.dialog=dialog;
        this.url=url;
        this.filePath=filePath;
    }
    public void run(){
        try {
            FileOutputStream outputStream = new FileOutputStream(filePath);
            dialog.downloadToStream(url, outputStream);
            dialog.handler.post(new InstallApkTask(this));
        } catch (IOException e) {
            // If the file cannot be opened, the error is only logged and no task is posted.
            e.printStackTrace();
        }
    }
}
