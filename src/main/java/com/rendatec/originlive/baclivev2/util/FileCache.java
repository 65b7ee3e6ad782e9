/*
 * Keeps a directory of cached files within a file-count limit and a total-byte limit, evicting the
 * least recently touched file first. The constructor starts a CacheScanTask thread that fills the
 * counters and the file-to-time map from disk. After that, reserveSpace, touchFile and removeFile
 * keep those three shared values in step, refreshing times on both the file and the map.
 */
package com.rendatec.originlive.baclivev2.util;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public class FileCache {
    final AtomicLong totalSize;
    final AtomicInteger fileCount;
    private final long maxSize;
    private final int maxCount;
    final Map<File, Long> lastModifiedMap;
    final DataCache owner;

    FileCache(DataCache owner, File cacheDir, long maxSize, int maxCount) {
        this.owner=owner;
        // Wrapped as a synchronized map because the scan thread and callers both write to it.
        this.lastModifiedMap = Collections.synchronizedMap(new HashMap<>());
        this.cacheDir = cacheDir;
        this.maxSize = maxSize;
        this.maxCount = maxCount;
        this.totalSize = new AtomicLong();
        this.fileCount = new AtomicInteger();
        startScan();
    }

    File touchFile(String key) {
        File file = fileFor(key);
        Long time = System.currentTimeMillis();
        file.setLastModified(time);
        this.lastModifiedMap.put(file, time);
        return file;
    }

    private void startScan() {
        Thread thread = new Thread(new CacheScanTask(this));
        thread.start();
    }

    // 超出文件数量或总大小上限时，先删除最久未使用的文件
    void reserveSpace(File file) {
        // Example with maxCount 3 and fileCount 3: i is 4, so one file is evicted and the count
        // drops to 2. i then becomes 3, the loop stops, and the count returns to 3 for the new
        // file. An empty map makes evictOldest return 0, but the count still drops.
        for (int i = 1 + this.fileCount.get(); i > this.maxCount; i = 1 + this.fileCount.addAndGet(-1))
            this.totalSize.addAndGet(0L - evictOldest());
        this.fileCount.addAndGet(1);
        long size = fileSize(file);
        long total = this.totalSize.get();
        // Evicts until the new file fits or no tracked file is left, so a file larger than maxSize
        // empties the map and is still added.
        while (total + size > this.maxSize && !this.lastModifiedMap.isEmpty())
            total = this.totalSize.addAndGet(0L - evictOldest());
        this.totalSize.addAndGet(size);
        Long time = System.currentTimeMillis();
        file.setLastModified(time);
        this.lastModifiedMap.put(file, time);
    }

    // 删除最后修改时间最早的文件，返回其大小
    private long evictOldest() {
        long size;
        if (this.lastModifiedMap.isEmpty())
            size = 0L;
        else {
            File oldestFile = null;
            Long oldestTime = null;
            Set<Map.Entry<File, Long>> entrySet = this.lastModifiedMap.entrySet();
            // Iterating a synchronized map requires holding its lock, so writers on other threads
            // wait until the search ends.
            synchronized (this.lastModifiedMap) {
                Iterator<Map.Entry<File, Long>> iterator = entrySet.iterator();
                while (iterator.hasNext()) {
                    Map.Entry<File, Long> entry = iterator.next();
                    if (oldestFile == null) {
                        oldestFile = entry.getKey();
                        oldestTime = entry.getValue();
                    } else {
                        Long time = entry.getValue();
                        if (time < oldestTime) {
                            oldestFile = entry.getKey();
                            oldestTime = time;
                        }
                    }
                }
            }
            size = fileSize(oldestFile);
            oldestFile.delete();
            this.lastModifiedMap.remove(oldestFile);
        }
        return size;
    }

    long fileSize(File file) {
        return file.length();
    }


    File fileFor(String key) {
        // The file name is the decimal hashCode of the key, which can be negative, so keys with
        // equal hash codes share one file.
        return new File(cacheDir, "" + key.hashCode());
    }
    final boolean removeFile(String key) {
        // touchFile adds the file to the map, and the next lines remove it again. The counters
        // change only when the delete succeeds, so a missing file leaves them untouched.
        File file = touchFile(key);
        long size = fileSize(file);
        this.lastModifiedMap.remove(file);
        boolean deleted = file.delete();
        if (deleted) {
            this.totalSize.addAndGet(0L - size);
            this.fileCount.addAndGet(-1);
        }
        return deleted;
    }
    protected File cacheDir;


}
