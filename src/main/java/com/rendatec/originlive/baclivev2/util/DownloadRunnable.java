package com.rendatec.originlive.baclivev2.util;

import java.io.File;
import java.util.Map;

class DownloadRunnable implements Runnable {
    final File file;
    final String fileName;
    final Downloader downloader;
    final String url;
    final Map headers;

    DownloadRunnable(Downloader downloader, File file, String url, String fileName, Map headers) {
        this.downloader = downloader;
        this.file = file;
        this.url = url;
        this.fileName = fileName;
        this.headers = headers;
    }

    @Override
    public void run() {
        this.downloader.download(this.file, this.url, this.fileName, this.headers);
    }
}
