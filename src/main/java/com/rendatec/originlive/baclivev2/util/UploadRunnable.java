/*
 * Runnable that moves one FileUploader.uploadBlocking call onto the thread FileUploader.upload
 * starts.
 */
package com.rendatec.originlive.baclivev2.util;

import java.io.File;
import java.util.Map;

class UploadRunnable implements Runnable {
    final File file;
    final String fileKey;
    final FileUploader uploader;
    final String url;
    /**
     * Raw Map, handed unchanged to uploadBlocking's Map<String, String> parameter; may be null.
     */
    final Map headers;

    UploadRunnable(FileUploader uploader, File file, String url, String fileKey, Map headers) {
        this.uploader = uploader;
        this.file = file;
        this.url = url;
        this.fileKey = fileKey;
        this.headers = headers;
    }

    @Override
    public void run() {
        this.uploader.uploadBlocking(this.file, this.url, this.fileKey, this.headers);
    }
}
