/*
 * Runs the whole app on the Robolectric phone against the stub server and saves a picture of each
 * screen it reaches. start finds the launcher activity through the package manager, then loops: it
 * advances the main looper in 100 ms steps, follows any activity the current screen starts, and
 * photographs a screen once it has been quiet for 1.5 s. The run ends after 8 s with no new
 * screen. png draws the decor view into a bitmap and numbers the files with the shot counter.
 */
package com.rendatec.originlive;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import server.AppServer;

/**
 * The start (README): the host's part only. It starts stubs/server, points the app at it with the
 * proxy setting, launches the manifest's launcher activity on the Robolectric phone (whose IMEI
 * TestMyApplication gives), runs the main looper, starts each activity the app asks for and writes a
 * PNG of each screen it reaches into target/screens/. Not part of the plain test run: surefire
 * excludes it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-hdpi")
public class StartApp {
    final File screens = new File("target/screens");
    /**
     * Counts the PNGs written so far, giving each file its order number.
     */
    int shot;

    @Test
    public void start() throws Exception {
        AppServer server = AppServer.start();
        server.setAsProxy();
        screens.mkdirs();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The first MAIN/LAUNCHER activity in this package is the start screen; get(0) throws if
        // the manifest declares none.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0).get(0);
        Activity screen = Robolectric.buildActivity(Class.forName(launcher.activityInfo.name).asSubclass(Activity.class),
                launch).setup().get();
        long quietSince = System.currentTimeMillis();
        boolean shown = false;
        // The loop ends once 8 s pass with no new screen; quietSince is reset on every move to a
        // new one.
        while (System.currentTimeMillis() - quietSince < 8000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Lets wall-clock time pass as well as looper time.
            Thread.sleep(100);
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                // A screen left before its 1.5 s quiet shot is still photographed once before the
                // loop moves on.
                if (!shown) {
                    png(screen);
                }
                screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class),
                        next).setup().get();
                quietSince = System.currentTimeMillis();
                shown = false;
            } else if (!shown && System.currentTimeMillis() - quietSince > 1500) {
                png(screen);
                shown = true;
            }
        }
        server.stop();
    }

    /** Draws the screen's window into target/screens/NN-Activity.png. */
    void png(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The decor view must already be laid out; a width or height of zero would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // %02d pads the counter, e.g. the third shot, taken of SettingActivity, is
        // 03-SettingActivity.png.
        File file = new File(screens, String.format("%02d-%s.png", ++shot, activity.getClass().getSimpleName()));
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("screen: " + file);
    }
}
