// Adapter to Universal Image Loader 1.9.5 (served): the loader's DiskCache as g_2.d() hands it out.
package com.c.a.a.a;

import java.io.File;

import com.nostra13.universalimageloader.cache.disc.DiskCache;

public final class c {
    private final DiskCache cache;

    public c(DiskCache cache) {
        this.cache = cache;
    }

    /** get: the cached file of an image URI, or null */
    public File a(String imageUri) {
        return cache.get(imageUri);
    }
}
