/*
 * Shows toasts through Android's Toast class. The resource-id and plain-string overloads always
 * use the application context from MyApplication and the short duration, and both end in the
 * three-argument overload.
 */
package com.rendatec.originlive.baclivev2.util;

import android.content.Context;
import android.widget.Toast;

import com.rendatec.originlive.baclivev2.base.MyApplication;

public class AppToast {
    public static void showToast(int resid) {
        showToast(MyApplication.getAppContext(),
                MyApplication.getAppContext().getResources().getText(resid), Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, CharSequence text, int duration) {
        Toast.makeText(context, text, duration).show();
    }

    public static void showToast(String text) {
        showToast(MyApplication.getAppContext(), text, Toast.LENGTH_SHORT);
    }
}
