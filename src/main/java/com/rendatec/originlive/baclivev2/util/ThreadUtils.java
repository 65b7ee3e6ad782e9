/*
 * Exposes the application's context, main thread id and main Handler from MyApplication, and runs
 * tasks on the main thread.
 */
package com.rendatec.originlive.baclivev2.util;

import android.content.Context;
import android.os.Handler;
import android.os.Process;

import com.rendatec.originlive.baclivev2.base.MyApplication;

public class ThreadUtils {
    public static Context getAppContext() {
        return MyApplication.getAppContext();
    }

    public static void runOnUiThread(Runnable r) {
        // On the main thread the task runs at once, before this method returns. From any other
        // thread it is queued and runs later.
        if (Process.myTid() == getMainThreadId()) {
            r.run();
        } else {
            getMainHandler().post(r);
        }
    }

    public static long getMainThreadId() {
        return MyApplication.getMainThreadId();
    }


    public static Handler getMainHandler() {
        return MyApplication.getMainHandler();
    }
}
