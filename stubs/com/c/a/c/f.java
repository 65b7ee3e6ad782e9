// Adapter to Universal Image Loader 1.9.5 (served): MemoryCacheUtils under the obfuscated name.
package com.c.a.c;

import android.graphics.Bitmap;

import java.util.List;

import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

public final class f {
    private f() {
    }

    /** findCachedBitmapsForImageUri */
    public static List<Bitmap> a(String imageUri, com.c.a.a.b.c memoryCache) {
        return MemoryCacheUtils.findCachedBitmapsForImageUri(imageUri, memoryCache.real());
    }
}
