/*
 * Keeps one static Toast and reuses it for every message, changing only its text and duration. A
 * new message therefore replaces the one on screen instead of queuing another.
 */
package com.rendatec.originlive.baclivev2.util;

import android.content.Context;
import android.widget.Toast;

/**
 * 这是一个吐司工具，优点是不会进行重复吐司
 */
public class ToastUtils {


    private static Context appContext = null;//上下文
    private static Toast toast = null;

    /**
     * 显示吐司
     *
     * @param msg
     */
    public static void showToast(Context context, int msg) {
        if (toast == null) {
            // The Toast keeps the context from the first call and uses it for all later messages,
            // whatever context those calls pass.
            toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        } else {
            toast.setText(msg);
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        toast.show();
    }

    public static void showToast(Context context, String msg) {
        if (toast == null) {
            toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        } else {
            toast.setText(msg);
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        toast.show();
    }

    public static void showLongToast(Context context, String msg) {
        if (toast == null) {
            toast = Toast.makeText(context, msg, Toast.LENGTH_LONG);
        } else {
            toast.setText(msg);
            toast.setDuration(Toast.LENGTH_LONG);
        }
        toast.show();
    }
}
