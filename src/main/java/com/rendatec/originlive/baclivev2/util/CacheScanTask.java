/*
 * Rebuilds a FileCache's bookkeeping from disk on a background thread: it sums every file's
 * length, counts the files and records each file's last-modified time in the shared map that
 * eviction reads.
 */
package com.rendatec.originlive.baclivev2.util;

import java.io.File;

class CacheScanTask implements Runnable {
    final FileCache cache;
    CacheScanTask(FileCache cache){
        this.cache=cache;
    }

    @Override
    public void run() {
        int count = 0;
        int size = 0;
        // listFiles returns null when the directory is missing or unreadable, and the counters
        // then keep their old values; otherwise the totals are set, not added to.
        File[] files = this.cache.cacheDir.listFiles();
        if (files != null) {
            int length = files.length;
            int index = 0;
            while (index < length) {
                File file = files[index];
                int newSize = (int) (size + this.cache.fileSize(file));
                int newCount = count + 1;
                this.cache.lastModifiedMap.put(file, file.lastModified());
                index++;
                count = newCount;
                size = newSize;
            }
            this.cache.totalSize.set(size);
            this.cache.fileCount.set(count);
        }
    }
}
