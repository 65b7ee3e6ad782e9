/*
 * A shared base for Robolectric tests. It runs one server per test class, started before the
 * class's tests and stopped after them. It also gives helpers that poll the main looper, post
 * setup forms straight to the server, catch started activities and make WeChat appear installed.
 */
package com.rendatec.originlive;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;

import java.io.IOException;
import java.util.concurrent.Callable;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.AppServer;

/**
 * Base of the app's tests: stubs/server runs in-process and the JVM's proxy setting points the
 * app's URLs at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    /**
     * Static, so the class-level hooks and every test in the class share the same server and its
     * state.
     */
    protected static AppServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppServer.start();
        server.setAsProxy();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds: replies come on OkHttp's threads and post to it. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        // Waits at most about ten seconds, polling every 20 ms. The main looper is idled first so
        // that callbacks posted from network threads run before the condition is read.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            Thread.sleep(20);
        }
    }

    /** Posts a form (name, value, ...) to one of the app's servers, to set up its state; returns the body. */
    protected static String post(String url, String... form) throws IOException {
        FormEncodingBuilder body = new FormEncodingBuilder();
        // The arguments must come as name/value pairs; an odd count throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < form.length; i += 2) body.add(form[i], form[i + 1]);
        return new OkHttpClient().newCall(new Request.Builder().url(url).post(body.build()).build()).execute().body().string();
    }

    /** Waits until from starts an activity of this class name or action, and returns its intent. */
    protected static Intent started(final Activity from, final String what) throws Exception {
        final Intent[] next = new Intent[1];
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Each poll removes one intent from the activity's queue, so intents started
                // earlier that don't match are discarded. A match is kept in next[0], which ends
                // the wait.
                Intent i = shadowOf(from).getNextStartedActivity();
                if (i != null && (what.equals(i.getAction())
                        || i.getComponent() != null && what.equals(i.getComponent().getClassName()))) {
                    next[0] = i;
                }
                return next[0] != null;
            }
        });
        return next[0];
    }

    /** Puts WeChat (the package com.tencent.mm) on the phone, which IWXAPI.isWXAppInstalled looks for. */
    protected static void installWeChat() {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // After this, the shadow package manager reports the package as present to any code that
        // queries it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
    }
}
