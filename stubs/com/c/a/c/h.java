// Adapter to Universal Image Loader 1.9.5 (served): StorageUtils under the obfuscated name.
package com.c.a.c;

import android.content.Context;

import java.io.File;

import com.nostra13.universalimageloader.utils.StorageUtils;

public final class h {
    private h() {
    }

    /** getOwnCacheDirectory */
    public static File b(Context context, String cacheDir) {
        return StorageUtils.getOwnCacheDirectory(context, cacheDir);
    }
}
