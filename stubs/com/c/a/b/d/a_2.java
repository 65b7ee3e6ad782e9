// Adapter to Universal Image Loader 1.9.5 (served): BaseImageDownloader under the obfuscated name.
package com.c.a.b.d;

import android.content.Context;

import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

public class a_2 extends BaseImageDownloader implements c {
    public a_2(Context context) {
        super(context);
    }
}
