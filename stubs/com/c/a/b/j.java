// Adapter to Universal Image Loader 1.9.5 (served): ImageLoaderConfiguration.Builder under the obfuscated name.
package com.c.a.b;

import android.content.Context;

import com.c.a.b.a.h;
import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.MemoryCache;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

public final class j {
    private final ImageLoaderConfiguration.Builder builder;

    public j(Context context) {
        builder = new ImageLoaderConfiguration.Builder(context);
    }

    /** threadPriority */
    public j a(int priority) {
        builder.threadPriority(priority);
        return this;
    }

    /** threadPoolSize */
    public j b(int size) {
        builder.threadPoolSize(size);
        return this;
    }

    /** memoryCacheSize */
    public j c(int bytes) {
        builder.memoryCacheSize(bytes);
        return this;
    }

    /** diskCacheSize */
    public j d(int bytes) {
        builder.diskCacheSize(bytes);
        return this;
    }

    /** denyCacheImageMultipleSizesInMemory */
    public j a() {
        builder.denyCacheImageMultipleSizesInMemory();
        return this;
    }

    /** memoryCache */
    public j a(MemoryCache cache) {
        builder.memoryCache(cache);
        return this;
    }

    /** diskCacheFileNameGenerator */
    public j a(FileNameGenerator generator) {
        builder.diskCacheFileNameGenerator(generator);
        return this;
    }

    /** diskCache */
    public j a(DiskCache cache) {
        builder.diskCache(cache);
        return this;
    }

    /** tasksProcessingOrder */
    public j a(h type) {
        builder.tasksProcessingOrder(type.real());
        return this;
    }

    /** defaultDisplayImageOptions */
    public j a(d_2 options) {
        builder.defaultDisplayImageOptions(options.real());
        return this;
    }

    /** imageDownloader */
    public j a(ImageDownloader downloader) {
        builder.imageDownloader(downloader);
        return this;
    }

    /** writeDebugLogs */
    public j b() {
        builder.writeDebugLogs();
        return this;
    }

    /** build */
    public ImageLoaderConfiguration c() {
        return builder.build();
    }
}
