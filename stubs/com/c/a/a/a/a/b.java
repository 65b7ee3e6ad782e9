// Adapter to Universal Image Loader 1.9.5 (served): UnlimitedDiskCache under the obfuscated name.
package com.c.a.a.a.a;

import java.io.File;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;

public class b extends UnlimitedDiskCache {
    public b(File cacheDir) {
        super(cacheDir);
    }
}
