package com.rendatec.originlive;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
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

    @Test
    public void qualityIsKeptAndATakenAvatarIsUploadedAndSetOnTheProfile() throws Exception {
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
        assertEquals(photo, AppConfig.getSessionToken());
        waitFor(() -> "头像保存成功".equals(ShadowToast.getTextOfLatestToast()));
        String avatar = SharedPrefs.getString("head_path", "");
        assertEquals(true, avatar.startsWith("http://img.example:8080/files/"));
        assertEquals(avatar, server.state().profile(MyApplication.deviceId).picUrl);
    }
}
