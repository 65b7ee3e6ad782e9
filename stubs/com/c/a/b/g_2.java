// Adapter to Universal Image Loader 1.9.5 (served): its ImageLoader under the obfuscated name;
// every call goes to the one real ImageLoader.getInstance(), which the project also calls directly.
package com.c.a.b;

import android.widget.ImageView;

import com.c.a.a.a.c;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public final class g_2 {
    private static final g_2 INSTANCE = new g_2();

    private g_2() {
    }

    /** getInstance */
    public static g_2 a() {
        return INSTANCE;
    }

    /** init */
    public void a(ImageLoaderConfiguration configuration) {
        ImageLoader.getInstance().init(configuration);
    }

    /** displayImage */
    public void a(String uri, ImageView imageView) {
        ImageLoader.getInstance().displayImage(uri, imageView);
    }

    /** displayImage */
    public void a(String uri, ImageView imageView, d_2 options) {
        ImageLoader.getInstance().displayImage(uri, imageView, options.real());
    }

    /** getMemoryCache */
    public com.c.a.a.b.c b() {
        return new com.c.a.a.b.c(ImageLoader.getInstance().getMemoryCache());
    }

    /** clearMemoryCache */
    public void c() {
        ImageLoader.getInstance().clearMemoryCache();
    }

    /** getDiskCache */
    public c d() {
        return new c(ImageLoader.getInstance().getDiskCache());
    }
}
