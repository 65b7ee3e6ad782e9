/*
 * Tests SettingActivity. Choosing high quality saves definition 3 and a capture width of 1280. A
 * camera avatar result is uploaded to the image server and set on the profile. A gallery result
 * whose item the media provider no longer has leaves the screen unchanged. Results are fed
 * straight to onActivityResult, with request code 1 for the camera and 2 for the gallery.
 * EmptyGallery, registered under the media authority, answers every query with a cursor that has
 * the requested columns and no rows.
 */
package com.rendatec.originlive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import com.rendatec.originlive.baclivev2.base.MyApplication;
import com.rendatec.originlive.baclivev2.util.AppConfig;
import com.rendatec.originlive.baclivev2.util.SharedPrefs;
import com.rendatec.originlive.baclivev2.util.StorageUtils;

import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

public class SettingActivityTest extends AppTestCase {

    /** A gallery whose picked item is gone: a query finds no row. */
    public static class EmptyGallery extends ContentProvider {
        public boolean onCreate() { return true; }
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return new MatrixCursor(p); }
        public String getType(Uri u) { return null; }
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void qualityIsKeptAndATakenAvatarIsUploadedAndSetOnTheProfile() throws Exception {
        // External storage is marked as mounted before the screen is built.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.highButton.performClick();
        assertEquals(3, SharedPrefs.getInt("definition_set", 0));
        assertEquals(1280, MyApplication.getInstance().getCaptureWidth());

        setting.headLayout.performClick();
        assertEquals(true, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        // The camera's answer (request 1): Robolectric can't start the camera intent with its file
        // Uri on SDK 35, so the photo is written where the camera would write it.
        String photo = StorageUtils.getInstance().getCameraImageUri(0).getPath();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        setting.onActivityResult(1, Activity.RESULT_OK, null);
        // The local path is stored at once; after the upload toast, head_path holds the server URL
        // and the profile's picUrl is the same URL.
        assertEquals(photo, AppConfig.getAvatarPath());
        waitFor(() -> "头像保存成功".equals(ShadowToast.getTextOfLatestToast()));
        String avatar = SharedPrefs.getString("head_path", "");
        assertEquals(true, avatar.startsWith("http://img.example:8080/files/"));
        assertEquals(avatar, server.state().profile(MyApplication.deviceId).picUrl);
    }

    @Test
    public void aPickedImageTheGalleryNoLongerHasChangesNothing() throws Exception {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Registered under the authority media after the screen exists, so the lookup of the
        // picked Uri finds no row.
        Robolectric.setupContentProvider(EmptyGallery.class, "media");
        Uri gone = Uri.parse("content://media/external/images/media/7");
        setting.onActivityResult(2, Activity.RESULT_OK, new Intent().setData(gone));
        // No crop is started and the head image gets no tag.
        assertNull(shadowOf(setting).getNextStartedActivity());
        assertNull(setting.headImage.getTag());
    }
}
