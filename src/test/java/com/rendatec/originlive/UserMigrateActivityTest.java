/*
 * Moves one device's watch history to another through a six-digit migration code. migrateOut asks
 * the server for a code from a fresh screen and returns the code shown. migrateIn types a code
 * into another screen's in-dialog and confirms it. Between the two, the tests swap
 * MyApplication.deviceId and reset the local VideoDao, so the same process acts as a second phone.
 * The tests cover a history carried across, an empty history wiping the local one, and an invalid
 * code answered by the server's toast.
 */
package com.rendatec.originlive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.rendatec.originlive.baclivev2.base.MyApplication;
import com.rendatec.originlive.baclivev2.bean.LiveBean;
import com.rendatec.originlive.baclivev2.database.VideoDao;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class UserMigrateActivityTest extends AppTestCase {

    /** Enters a code in the in-dialog and confirms it; the screen's fast-click guard takes 500 ms. */
    static void migrateIn(UserMigrateActivity activity, String code) throws InterruptedException {
        Thread.sleep(500);
        activity.inButton.performClick();
        activity.migrateCodeInput.setText(code);
        // The affirm button belongs to the dialog's view, not the activity's, so it is looked up
        // through inDialog.
        activity.inDialog.findViewById(R.id.user_migrate_in_affirm).performClick();
    }

    /** Migrates this phone out; the code that the out-dialog shows. */
    static String migrateOut() throws Exception {
        final UserMigrateActivity out = Robolectric.buildActivity(UserMigrateActivity.class).setup().get();
        Thread.sleep(500);
        out.outButton.performClick();
        // The result layout shows only after the server has replied, so the code is read once it
        // is visible rather than right after the click.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return out.resultLayout.getVisibility() == View.VISIBLE;
            }
        });
        return out.migrateCodeView.getText().toString();
    }

    @Test
    public void codeFromMigrateOutBringsTheHistoryToAnotherDevice() throws Exception {
        final VideoDao videos = MyApplication.getInstance().liveManager;
        // One watched live is stored before migrating out, so the history sent to the server has a
        // row to carry.
        videos.insertVideo(new LiveBean("42", "看过的直播", "rtmp://live.stream.example:1935/live/live42", "", ""));
        String code = migrateOut();
        assertTrue(code, code.matches("\\d{6}"));
        // the history went up over TLS, so the server hands it out on https
        assertTrue(server.state().moveCode(code)[1].startsWith("https://img.example"));

        // another phone: its own device id and no history yet
        MyApplication.deviceId = "another-device";
        // Emptying the local history and checking for 0 rows proves that the row read back after
        // migrating in came from the server.
        videos.clearDatabase();
        assertEquals(0, videos.countVideos());
        final UserMigrateActivity in = Robolectric.buildActivity(UserMigrateActivity.class).setup().get();
        migrateIn(in, code);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "迁移成功".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // On success the in-dialog is dismissed as well as the toast being shown.
        assertFalse(in.inDialog.isShowing());
        assertEquals("42", videos.queryVideos(0).get(0).LiveID);
    }

    @Test
    public void aCodeWithNoHistoryClearsTheLocalData() throws Exception {
        String code = migrateOut();
        MyApplication.deviceId = "another-device";
        VideoDao videos = MyApplication.getInstance().liveManager;
        // This phone's own row is written after the empty code was made. Its removal shows that
        // migrating in replaces the local data rather than merging with it.
        videos.insertVideo(new LiveBean("43", "这台手机看过的", "rtmp://live.stream.example:1935/live/live43", "", ""));
        UserMigrateActivity in = Robolectric.buildActivity(UserMigrateActivity.class).setup().get();
        migrateIn(in, code);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "迁移成功".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertEquals(0, videos.countVideos());
    }

    @Test
    public void wrongCodeShowsTheServersMessage() throws Exception {
        final UserMigrateActivity in = Robolectric.buildActivity(UserMigrateActivity.class).setup().get();
        // A two-digit code that the server rejects. The toast carries the server's text, and the
        // dialog still closes.
        migrateIn(in, "12");
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "迁移码无效".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertFalse(in.inDialog.isShowing());
    }
}
