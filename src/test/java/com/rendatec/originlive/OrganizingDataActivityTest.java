/*
 * Exercises OrganizingDataActivity, the profile form, on the Robolectric phone against the stub
 * server. openForm builds the launch intent with a PersonalInfoResp whose data list is empty. jpeg
 * makes image bytes for the gallery or camera result. crop runs CropImage on the request the form
 * last started and returns its result, so each avatar test picks an image, crops it and then
 * confirms. Success is shown by IndexTabHostActivity starting, the toast and the profile the
 * server holds; refusals are shown by the toast and by no activity starting.
 */
package com.rendatec.originlive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import com.rendatec.originlive.baclivev2.base.MyApplication;
import com.rendatec.originlive.baclivev2.bean.PersonalInfoResp;
import com.rendatec.originlive.baclivev2.views.cropimage.CropImage;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The profile form (nickname, avatar from the gallery or the camera, CropImage, upload). */
public class OrganizingDataActivityTest extends AppTestCase {

    /** The form as the splash and the guide open it when down_device_info has no entry. */
    static OrganizingDataActivity openForm() {
        PersonalInfoResp resp = new PersonalInfoResp();
        // ResultBean is an inner class, so it is made through resp.new; the data list is set to an
        // empty list rather than left null.
        resp.result = resp.new ResultBean();
        resp.result.data = new ArrayList<PersonalInfoResp.ResultBean.DataBean>();
        Intent intent = new Intent().putExtra("organizingdata", resp);
        return Robolectric.buildActivity(OrganizingDataActivity.class, intent).setup().get();
    }

    static byte[] jpeg(int w, int h) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // w and h set the bitmap size, e.g. 400x300 for the camera photo, giving a non-square
        // source for the square crop.
        Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    /** Runs CropImage on the crop request the form sent, saves, and hands its result back. */
    static void crop(OrganizingDataActivity form) {
        // getNextStartedActivityForResult pops the request, so crop must be called once for each
        // crop request the form sends.
        Intent crop = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(CropImage.class.getName(), crop.getComponent().getClassName());
        // The avatar crop asks for an aspectX of 4; the camera test checks separately that the
        // output is square.
        assertEquals(4, crop.getIntExtra("aspectX", 0));
        CropImage cropper = Robolectric.buildActivity(CropImage.class, crop).setup().get();
        cropper.findViewById(R.id.crop_save).performClick();
        shadowOf(form).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
    }

    @Test
    public void completedProfileStoresNicknameAndAvatarThenOpensTheTabs() throws Exception {
        OrganizingDataActivity form = openForm();
        form.headImage.performClick();
        form.avatarDialog.findViewById(R.id.btn_more_menu_chose_from_gallery).performClick();
        Intent gallery = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // The picked content Uri is backed by a registered stream of a 300x200 JPEG, which is what
        // the form gets when it opens that Uri.
        shadowOf(form.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(jpeg(300, 200)));
        shadowOf(form).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picked));
        crop(form);
        // After the crop, the head image's tag is the form's imagePath.
        assertEquals(form.imagePath, form.headImage.getTag());

        form.nameEdit.setText("小明");
        form.confirmButton.performClick();
        started(form, IndexTabHostActivity.class.getName());
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        server.State.Profile me = server.state().profile(MyApplication.deviceId);
        assertEquals("小明", me.nickName);
        // An http picUrl shows that the avatar was uploaded and that the profile did not keep a
        // local path.
        assertTrue(me.picUrl.startsWith("http://"));
    }

    @Test
    public void anAvatarPickLeftWithoutAPictureSendsTheNicknameAlone() throws Exception {
        OrganizingDataActivity form = openForm();
        form.headImage.performClick();
        form.avatarDialog.findViewById(R.id.btn_more_menu_chose_from_gallery).performClick();
        // A cancelled pick with no data intent leaves the avatar unset, and confirming still
        // succeeds with the nickname.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        form.nameEdit.setText("小红");
        form.confirmButton.performClick();
        started(form, IndexTabHostActivity.class.getName());
        assertEquals("小红", server.state().profile(MyApplication.deviceId).nickName);
    }

    /** The phone's media provider: it answers the scan that a file:// camera output goes through. */
    public static class MediaScanner extends ContentProvider {
        @Override
        public Bundle call(String method, String path, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
            return out;
        }

        public boolean onCreate() { return true; }
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        public String getType(Uri u) { return null; }
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void aCameraPhotoIsCroppedSquareForTheAvatar() throws Exception {
        // Registered under MediaStore.AUTHORITY, so calls the form makes to the media provider
        // reach MediaScanner.
        Robolectric.buildContentProvider(MediaScanner.class).create(MediaStore.AUTHORITY);
        OrganizingDataActivity form = openForm();
        form.headImage.performClick();
        form.avatarDialog.findViewById(R.id.btn_more_menu_camera).performClick();
        Intent camera = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The form chooses where the camera writes; a 400x300 JPEG is written there, and the
        // result comes back with no data intent, so the form must read its own output file.
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Files.write(new File(output.getPath()).toPath(), jpeg(400, 300));
        shadowOf(form).receiveResult(camera, Activity.RESULT_OK, null);
        crop(form);
        // The tag holds a file path; equal width and height show that the 400x300 photo was
        // cropped square.
        Bitmap avatar = BitmapFactory.decodeFile((String) form.headImage.getTag());
        assertEquals(avatar.getWidth(), avatar.getHeight());
    }

    @Test
    public void emptyOverLongOrSymbolNicknamesAreRefused() throws Exception {
        OrganizingDataActivity form = openForm();
        // Each pair is a nickname and the toast it must raise: two spaces count as empty, eleven
        // characters is one too many, and "!" is refused.
        String[][] cases = {{"  ", "昵称不能为空"}, {"一二三四五六七八九十一", "昵称不能多于10个字"}, {"小明!", "非法昵称！"}};
        for (String[] c : cases) {
            form.nameEdit.setText(c[0]);
            form.confirmButton.performClick();
            // Waits for each toast in turn, so a case passes only when its own message appears.
            waitFor(() -> c[1].equals(ShadowToast.getTextOfLatestToast()));
        }
        // After all the refusals no progress is shown and no activity has been started.
        assertEquals(View.GONE, form.progressLayout.getVisibility());
        assertNull(shadowOf(form).getNextStartedActivity());
    }
}
