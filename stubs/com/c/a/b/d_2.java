// Adapter to Universal Image Loader 1.9.5 (served): DisplayImageOptions under the obfuscated name.
package com.c.a.b;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/** Holds the real options (a final class); real() hands them to the real loader. */
public final class d_2 {
    private final DisplayImageOptions options;

    d_2(DisplayImageOptions options) {
        this.options = options;
    }

    public DisplayImageOptions real() {
        return options;
    }
}
