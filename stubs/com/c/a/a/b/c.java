// Adapter to Universal Image Loader 1.9.5 (served): the loader's MemoryCache as g_2.b() hands it out.
package com.c.a.a.b;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.cache.memory.MemoryCache;

public final class c {
    private final MemoryCache cache;

    public c(MemoryCache cache) {
        this.cache = cache;
    }

    /** put */
    public boolean a(String key, Bitmap bitmap) {
        return cache.put(key, bitmap);
    }

    public MemoryCache real() {
        return cache;
    }
}
