/*
 * Drives the settings tab inside a real tab host and checks each setting end to end: the avatar
 * through gallery, crop and upload, the nickname through its dialog, the capture quality, and
 * clearing the saved new-live form. Every test runs under a fresh device id, so the server's
 * profile for it starts empty. The test hands the results of started screens back to the host
 * itself, and waits cover the server round trips.
 */
package com.rendatec.originlive.baclivev2.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.rendatec.originlive.AppTestCase;
import com.rendatec.originlive.IndexTabHostActivity;
import com.rendatec.originlive.R;
import com.rendatec.originlive.baclivev2.base.MyApplication;
import com.rendatec.originlive.baclivev2.util.SharedPrefs;
import com.rendatec.originlive.baclivev2.views.cropimage.CropImage;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.State;

/** The settings tab's avatar, nickname, capture quality and the saved live form. */
public class SettingFragmentTest extends AppTestCase {
    IndexTabHostActivity host;
    SettingFragment settings;

    /** A phone of its own (the server keeps its profile), with the tab host on tab 2, the settings tab. */
    @Before
    public void showSettings() {
        // A new id per test keeps earlier profiles out of the assertions; the nickname test's null
        // check depends on this.
        MyApplication.deviceId = "phone" + System.nanoTime();
        host = Robolectric.buildActivity(IndexTabHostActivity.class).setup().get();
        // Pressing the settings tab adds the settings page, and idling lets that transaction run
        // before the page is looked up.
        host.findViewById(R.id.rbtn_setting).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        settings = (SettingFragment) find(SettingFragment.class);
    }

    /**
     * Returns the first fragment of the given type among those added to the host, or null when
     * there is none.
     */
    Fragment find(Class<?> type) {
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f;
        }
        return null;
    }

    static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** Types a nickname into the dialog that the nickname row opens, and confirms it. */
    Dialog enterNickname(String name) {
        settings.rl_nickname.performClick();
        // The newest dialog is taken to be the one the nickname row just opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_content)).setText(name);
        dialog.findViewById(R.id.tv_confirm).performClick();
        // The dialog is returned so a test can retype and confirm again while it stays open.
        return dialog;
    }

    @Test
    public void avatarFromTheGalleryIsCroppedUploadedAndShown() throws Exception {
        settings.mSetHead.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_more_menu_chose_from_gallery).performClick();
        Intent gallery = shadowOf(host).getNextStartedActivity();
        File photo = new File(host.getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A real 800 by 600 JPEG, because the crop screen decodes the file it is given.
            Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The gallery result carries a file URI, after which the fragment starts the crop screen.
        shadowOf(host).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent crop = shadowOf(host).getNextStartedActivity();
        assertEquals(4, crop.getIntExtra("aspectX", 0));
        assertEquals(4, crop.getIntExtra("aspectY", 0));
        // The crop screen runs for real; pressing save sets its result, which the test forwards to
        // the host as the system would.
        CropImage cropper = Robolectric.buildActivity(CropImage.class, crop).setup().get();
        cropper.findViewById(R.id.crop_save).performClick();
        shadowOf(host).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The upload ends with the success toast, so the wait keys on that toast.
                return text(R.string.head_path_upload_succ).equals(ShadowToast.getTextOfLatestToast());
            }
        });
        String avatar = server.state().profile(MyApplication.deviceId).picUrl;
        // The avatar URL comes from the server's file host, and the same URL is stored on the
        // phone.
        assertTrue(avatar, avatar.startsWith("http://img.example:8080/files/"));
        assertEquals(avatar, SharedPrefs.getString("avatar_path", ""));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                Drawable shown = settings.mMyHead.getDrawable();
                // The head image loads asynchronously; it counts as shown once its bitmap no
                // longer comes from the default avatar resource.
                return shown instanceof BitmapDrawable && shadowOf(((BitmapDrawable) shown).getBitmap())
                        .getCreatedFromResId() != R.drawable.default_avatar_fourarc;
            }
        });
    }

    @Test
    public void nicknameIsSetOnTheServerShownAndStored() throws Exception {
        enterNickname("小红");
        // The shown nickname changes only after the server round trip, so this waits before
        // checking the server and preferences.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "小红".equals(settings.tv_nickname.getText().toString());
            }
        });
        assertEquals("小红", server.state().profile(MyApplication.deviceId).nickName);
        assertEquals("小红", SharedPrefs.getString("anchor_name", ""));
    }

    @Test
    public void nicknameOverTenCharactersOrWithSymbolsIsRefused() throws Exception {
        // Eleven characters, one over the limit of ten.
        Dialog dialog = enterNickname("一二三四五六七八九十一");
        assertEquals(text(R.string.nickname_beyound_length), ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.et_content)).setText("小红!");
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertEquals(text(R.string.invalid_nickname), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        State.Profile profile = server.state().profile(MyApplication.deviceId);
        // A fresh device may have no profile at all, so either no profile or no nickname shows
        // that neither name was saved.
        assertNull(profile == null ? null : profile.nickName);
    }

    @Test
    public void captureQualityIsStored() {
        // the choices read on the white panel
        assertEquals(Color.BLACK, settings.rbtn_high.getCurrentTextColor());
        // Choosing high stores setting 3 and sets the app's capture to 1280 by 720 at 20 fps and
        // 1000 kbps.
        settings.rbtn_high.performClick();
        assertEquals(3, SharedPrefs.getInt("definition_set", 0));
        assertEquals(1280, settings.app.getCaptureWidth());
        assertEquals(720, settings.app.getCaptureHeight());
        assertEquals(20, settings.app.getCaptureFps());
        assertEquals(1000, settings.app.getCaptureKbps());
        assertEquals(text(R.string.set_definition_succ), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void clearingTheSavedLiveFormResetsTheForm() {
        // The new-live form is already added in the host behind the settings page, so its field
        // can be filled directly.
        NewLiveFragment form = (NewLiveFragment) find(NewLiveFragment.class);
        form.liveNameEdit.setText("昨天的直播");
        SharedPrefs.putString("live_name", "昨天的直播");
        SharedPrefs.putString("live_id", "7");
        settings.mClearLive.performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // The form's reset is posted, so the looper runs before the form is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", form.liveNameEdit.getText().toString());
        // A default of "x" shows the keys now hold empty strings instead of being removed.
        assertEquals("", SharedPrefs.getString("live_name", "x"));
        assertEquals("", SharedPrefs.getString("live_id", "x"));
    }
}
