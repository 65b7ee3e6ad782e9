// Working replacement of xUtils 2's ViewUtils (no registry serves it) under its plain name; the
// work is done by com.b.a.d_2.
package com.lidroid.xutils;

import android.app.Activity;

import com.b.a.d_2;

public final class ViewUtils {
    private ViewUtils() {
    }

    public static void inject(Activity activity) {
        d_2.a(activity);
    }
}
