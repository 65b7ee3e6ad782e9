/*
 * Drives the live-reservation flow on the Robolectric phone against the stub server. The
 * OrderLiveActivity form is filled in (cover, location, wheels, title) and finished. The tests
 * then check the live the server holds, the alarm the shadow AlarmManager has and the alarm time
 * saved in SharedPrefs. The schedule helper is the shared path. The intent it returns opens
 * OrderListActivity, whose buttons start, delete or edit the reservation, and sending the alarm's
 * PendingIntent leads to OrderAlarmActivity. reserved() looks the live up by the id LiveInfoStore
 * keeps, so it is called only after a schedule has finished.
 */
package com.rendatec.originlive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Looper;
import android.view.WindowManager;

import com.rendatec.originlive.alarmmanager.AlarmController;
import com.rendatec.originlive.baclivev2.base.MyApplication;
import com.rendatec.originlive.baclivev2.util.LiveInfoStore;
import com.rendatec.originlive.baclivev2.util.SharedPrefs;
import com.rendatec.originlive.baclivev2.views.cropimage.CropImage;
import com.squareup.okhttp.ConnectionPool;
import com.ui.wheelview.WheelView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import server.State;

/** A live scheduled on the wheels, its alarm, and the reservation screen. */
public class OrderLiveActivityTest extends AppTestCase {
    private Application app;
    /**
     * Shadow of the application's AlarmManager: peekNextScheduledAlarm reads the next alarm and
     * leaves it queued, while getNextScheduledAlarm also removes it.
     */
    private ShadowAlarmManager alarms;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // AlarmController is a singleton, so its enabled flag is set on before every test; the
        // alarm assertions below depend on it being on.
        AlarmController.getInstance().enabled = true;
    }

    /** The form as NewLiveActivity's launch button opens it. */
    private OrderLiveActivity newForm() {
        // setup() runs create, start, resume and visible, so the returned form's views are laid
        // out and accept clicks.
        return Robolectric.buildActivity(OrderLiveActivity.class).setup().get();
    }

    /** Sets the wheels a year on, names the live and finishes; gives the screen the form opens then. */
    private Intent schedule(final OrderLiveActivity form, String title) throws Exception {
        ((WheelView) form.findViewById(R.id.order_year)).setCurrentItem(1);
        form.titleEdit.setText(title);
        // The tests read the server and the alarm as soon as this helper returns, so the form
        // finishing is taken as the sign that the reservation is complete.
        form.findViewById(R.id.order_finish).performClick();
        waitFor(() -> form.isFinishing());
        // getNextStartedActivity pops the intent, so asking the same form again gives the next one
        // or null.
        return shadowOf(form).getNextStartedActivity();
    }

    private State.Live reserved() {
        // LiveInfoStore holds the id as a string; once it is cleared, as after a delete, parseInt
        // would throw, so this is only called after a successful schedule.
        return server.state().live(Integer.parseInt(LiveInfoStore.getInstance().getLiveId()));
    }

    @Test
    public void scheduleSetsTheAlarmAtTheTimeAndTheListShowsIt() throws Exception {
        final OrderLiveActivity form = newForm();
        // A 450x300 PNG is written to the cache dir for the gallery result to point at.
        File photo = new File(app.getCacheDir(), "photo.png");
        FileOutputStream out = new FileOutputStream(photo);
        Bitmap.createBitmap(450, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        form.findViewById(R.id.image_ordermain_addcover).performClick();
        form.imageSourceDialog.findViewById(R.id.btn_more_menu_chose_from_gallery).performClick();
        // Answers the gallery pick with the file Uri; the form reacts by starting the cropper,
        // read on the next line.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo)));
        Intent crop = shadowOf(form).getNextStartedActivity();
        // 225:120 is the ratio the form asks the cropper for, e.g. a crop 450 wide comes out 240
        // high (450 * 120 / 225).
        assertEquals(225, crop.getIntExtra("aspectX", 0));
        assertEquals(120, crop.getIntExtra("aspectY", 0));
        CropImage cropper = Robolectric.buildActivity(CropImage.class, crop).setup().get();
        cropper.findViewById(R.id.crop_save).performClick();
        // The cropper's own result code and intent are handed back to the form as the answer to
        // its crop request.
        shadowOf(form).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        // Waits until the location view carries a tag; only then is the position switch turned on,
        // after which its text shows the coordinates.
        waitFor(() -> form.positionText.getTag() != null);
        form.findViewById(R.id.order_position_switchbtn).performClick();
        assertEquals("39.9042,116.4074", form.positionText.getText().toString());

        Intent list = schedule(form, "周末直播");
        final State.Live live = reserved();
        assertEquals("周末直播", live.name);
        assertEquals("39.9042,116.4074", live.location);
        // A year on the wheel puts the time over 300 days ahead; 300L * 24 * 3600 * 1000 is
        // 25,920,000,000 ms, beyond int range, hence the long literal.
        assertTrue(live.makeTime > System.currentTimeMillis() + 300L * 24 * 3600 * 1000);
        // The make time is whole minutes with no seconds or millis left, so it divides by 60000
        // exactly.
        assertEquals(0, live.makeTime % 60000);
        // The alarm is set for exactly the make time, and the same value is saved as a string
        // under alarm_time.
        assertEquals(live.makeTime, alarms.peekNextScheduledAlarm().triggerAtTime);
        assertEquals("" + live.makeTime, SharedPrefs.getString("alarm_time", ""));
        // The cover upload can still be running after the form closes, so the cover field is
        // waited for rather than asserted.
        waitFor(() -> !live.cover.isEmpty());

        OrderListActivity screen = Robolectric.buildActivity(OrderListActivity.class, list).setup().get();
        assertEquals("周末直播", screen.liveNameView.getText().toString());
        assertEquals(LiveInfoStore.getInstance().getMakeTime(), screen.liveTimeView.getText().toString());
        assertEquals(form.positionText.getText().toString(), screen.liveLocationView.getText().toString());
        // -1 means the drawable was not made from a resource, so the loaded picture is shown
        // rather than a resource image.
        assertEquals(-1, shadowOf(screen.liveImageView.getDrawable()).getCreatedFromResId());
        screen.startLiveButton.performClick();
        // started returns the intent the screen launched for NewLiveActivity; its pushAddr must be
        // the server's push address for this live.
        assertEquals(live.pushAddr(), started(screen, NewLiveActivity.class.getName()).getStringExtra("pushAddr"));
    }

    @Test
    public void theAlarmOpensTheReservationAndEnterStartsItsLive() throws Exception {
        schedule(newForm(), "晚间直播");
        // Sends the PendingIntent the app registered, as the alarm firing would;
        // getNextScheduledAlarm also takes it off the scheduler.
        alarms.getNextScheduledAlarm().operation.send();
        // The alarm's handler starts the page through the application, so the app's shadow, not an
        // activity's, holds the intent.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(OrderAlarmActivity.class.getName(), opened.getComponent().getClassName());

        ActivityController<OrderAlarmActivity> page = Robolectric.buildActivity(OrderAlarmActivity.class, opened).setup();
        OrderAlarmActivity alarm = page.get();
        // FLAG_SHOW_WHEN_LOCKED lets the page appear over the lock screen.
        assertTrue((alarm.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED) != 0);
        assertTrue(alarm.alertDialog.isShowing());
        alarm.alertDialog.okButton.performClick();
        Intent live = shadowOf(alarm).getNextStartedActivity();
        assertEquals(NewLiveActivity.class.getName(), live.getComponent().getClassName());
        assertEquals(reserved().pushAddr(), live.getStringExtra("pushAddr"));
        assertEquals("晚间直播", live.getStringExtra("livename"));
        // Entering sets the application's live title to the stored live id, marks orderstate as
        // true and, as the last broadcast, sends close_living.
        assertEquals(LiveInfoStore.getInstance().getLiveId(), MyApplication.getInstance().getLiveTitle());
        assertTrue(SharedPrefs.getBoolean("orderstate", false));
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals("close_living", sent.get(sent.size() - 1).getAction());
        assertTrue(alarm.isFinishing());
        // the lock screen the page kept away while in front comes back when it goes
        page.pause().stop().destroy();
        KeyguardManager keyguard = (KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE);
        assertTrue(shadowOf(keyguard.newKeyguardLock("test")).isEnabled());
    }

    @Test
    public void aSecondAlarmPageLeavesNoRingtonePlaying() throws Exception {
        final List<ShadowMediaPlayer> players = new ArrayList<ShadowMediaPlayer>();
        // Every data source gets empty media info, so the shadow players can be prepared and
        // started without real audio files.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        // Collects the shadow of each MediaPlayer as it is created, one per alarm page.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        ((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_ALARM, 5, 0);
        schedule(newForm(), "响两次的直播");
        ActivityController<OrderAlarmActivity> first = Robolectric.buildActivity(OrderAlarmActivity.class).setup();
        ActivityController<OrderAlarmActivity> second = Robolectric.buildActivity(OrderAlarmActivity.class).setup();
        // Both pages ring: two players exist before either page is closed.
        assertEquals(2, players.size());
        // The second page closes first, then the first; after both, none of the collected players
        // may still be playing.
        second.pause().stop().destroy();
        first.pause().stop().destroy();
        for (ShadowMediaPlayer player : players) {
            assertFalse(player.isReallyPlaying());
        }
    }

    @Test
    public void deleteRemovesTheLiveAndCancelsTheAlarm() throws Exception {
        Intent list = schedule(newForm(), "删掉的直播");
        final int id = reserved().id;
        OrderListActivity screen = Robolectric.buildActivity(OrderListActivity.class, list).setup().get();
        screen.deleteLiveButton.performClick();
        // The pool is emptied first, so the count checked below can only come from the delete
        // request's own connection.
        ConnectionPool.getDefault().evictAll();
        screen.deleteDialog.okButton.performClick();
        waitFor(() -> server.state().live(id) == null);
        // the reply is read to its end, so its connection goes back to the pool
        waitFor(() -> ConnectionPool.getDefault().getConnectionCount() > 0);
        // The delete also cancels the alarm and clears the stored live id.
        assertNull(alarms.peekNextScheduledAlarm());
        assertEquals("", LiveInfoStore.getInstance().getLiveId());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aPastTimeOrAnOverLongTitleIsRefused() throws Exception {
        // This device's live count before the refusals, compared at the end to show that nothing
        // was created.
        int before = server.state().lives(MyApplication.deviceId).size();
        OrderLiveActivity form = newForm();
        // the wheels start at the current minute, already begun
        form.titleEdit.setText("现在就播");
        form.findViewById(R.id.order_finish).performClick();
        // order_time is the message for a time that is not in the future.
        assertEquals(form.getString(R.string.order_time), ShadowToast.getTextOfLatestToast());

        ((WheelView) form.findViewById(R.id.order_year)).setCurrentItem(1);
        // Twenty-one characters, one more than the message allows.
        form.titleEdit.setText("一二三四五六七八九十一二三四五六七八九十一");
        form.findViewById(R.id.order_finish).performClick();
        assertEquals("直播标题长度不得超过二十个字", ShadowToast.getTextOfLatestToast());
        // Runs pending main-thread work, so a submission that slipped through would reach the
        // server before the count.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before, server.state().lives(MyApplication.deviceId).size());
        assertNull(alarms.peekNextScheduledAlarm());
        assertFalse(form.isFinishing());
    }

    @Test
    public void editReplacesTheOldLive() throws Exception {
        Intent list = schedule(newForm(), "原来的直播");
        final int old = reserved().id;
        OrderListActivity screen = Robolectric.buildActivity(OrderListActivity.class, list).setup().get();
        // Edit opens a new form on the existing reservation, prefilled with its title.
        screen.editLiveButton.performClick();
        ActivityController<OrderLiveActivity> edit = Robolectric.buildActivity(OrderLiveActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup();
        OrderLiveActivity form = edit.get();
        assertEquals("原来的直播", form.titleEdit.getText().toString());
        // a title typed before the cover chooser is still there when the form comes back
        form.titleEdit.setText("新的标题");
        edit.pause().stop().restart().resume();
        assertEquals("新的标题", form.titleEdit.getText().toString());

        schedule(form, "改过的直播");
        // Saving the edit removes the old live from the server, and the new one becomes the
        // reserved live.
        waitFor(() -> server.state().live(old) == null);
        assertEquals("改过的直播", reserved().name);
        // Only the new live's alarm remains scheduled.
        assertEquals(1, alarms.getScheduledAlarms().size());
    }
}
