// Working replacement of xUtils 2's view injection (ViewUtils; no registry serves it), under the
// obfuscated name that the project calls.
package com.b.a;

import android.app.Activity;
import android.view.View;

import com.b.a.f.a.ViewInject;
import com.b.a.f.a.d;

import java.lang.reflect.Field;

/**
 * Each field declared by the handler's class and marked with {@link d} or {@link ViewInject} gets
 * the view with that id under the root; a field whose view is not there keeps its value.
 */
public final class d_2 {
    private d_2() {
    }

    public static void a(Activity activity) {
        a(activity, activity.getWindow().getDecorView());
    }

    public static void a(Object handler, View root) {
        for (Field field : handler.getClass().getDeclaredFields()) {
            d obfuscated = field.getAnnotation(d.class);
            ViewInject named = field.getAnnotation(ViewInject.class);
            if (obfuscated == null && named == null) {
                continue;
            }
            View view = root.findViewById(obfuscated != null ? obfuscated.a() : named.value());
            if (view != null) {
                try {
                    field.setAccessible(true);
                    field.set(handler, view);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }
}
