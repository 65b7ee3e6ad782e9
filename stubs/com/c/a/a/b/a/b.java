// Adapter to Universal Image Loader 1.9.5 (served): LruMemoryCache under the obfuscated name.
package com.c.a.a.b.a;

import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;

public class b extends LruMemoryCache {
    public b(int maxSize) {
        super(maxSize);
    }
}
