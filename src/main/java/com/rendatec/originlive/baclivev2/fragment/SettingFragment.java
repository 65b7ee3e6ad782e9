/*
 * Settings screen: it shows the avatar and nickname, stores the chosen stream resolution, changes
 * the avatar, edits the nickname, clears stored live info and opens other screens. Avatar and
 * nickname come from SharedPrefs when both are cached; otherwise a personal-info request supplies
 * them. Changing the avatar chains camera or gallery, crop, compress and upload through
 * onActivityResult, using request codes 7, 8 and 9 and the shared tempImagePath. The helper
 * classes in this package reach back into its package-private fields.
 */
package com.rendatec.originlive.baclivev2.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.rendatec.originlive.AboutUsActivity;
import com.rendatec.originlive.IndexTabHostActivity;
import com.rendatec.originlive.R;
import com.rendatec.originlive.UserMigrateActivity;
import com.rendatec.originlive.baclivev2.api.ApiRequests;
import com.rendatec.originlive.baclivev2.base.BacBaseFragment;
import com.rendatec.originlive.baclivev2.base.MyApplication;
import com.rendatec.originlive.baclivev2.event.InfoChangedEvent;
import com.rendatec.originlive.baclivev2.event.LiveResetEvent;
import com.rendatec.originlive.baclivev2.bean.PersonalInfoResp;
import com.rendatec.originlive.baclivev2.bean.UploadFileResp;
import com.rendatec.originlive.baclivev2.callback.ResponseCallback;
import com.rendatec.originlive.baclivev2.dialog.DialogFactory;
import com.rendatec.originlive.baclivev2.util.ActivityStarter;
import com.rendatec.originlive.baclivev2.util.AppConfig;
import com.rendatec.originlive.baclivev2.util.AppToast;
import com.rendatec.originlive.baclivev2.util.AppUtils;
import com.rendatec.originlive.baclivev2.util.ImageOptions;
import com.rendatec.originlive.baclivev2.util.ImageUtils;
import com.rendatec.originlive.baclivev2.util.NetworkUtils;
import com.rendatec.originlive.baclivev2.util.SharedPrefs;
import com.rendatec.originlive.baclivev2.util.ThreadUtils;
import com.rendatec.originlive.baclivev2.views.MyImageView;
import com.rendatec.originlive.baclivev2.views.cropimage.CropImage;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SettingFragment extends BacBaseFragment implements View.OnClickListener, View.OnTouchListener,
        RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.rgb_choose_resolution)
    RadioGroup rgb_choose_resolution;
    @BindView(R.id.setting_iv_myhead)
    MyImageView mMyHead;
    @BindView(R.id.setting_rl_sethead)
    RelativeLayout mSetHead;
    @BindView(R.id.tv_nickname)
    TextView tv_nickname;
    @BindView(R.id.rl_nickname)
    RelativeLayout rl_nickname;
    @BindView(R.id.rbtn_low)
    RadioButton rbtn_low;
    @BindView(R.id.rbtn_middle)
    RadioButton rbtn_middle;
    @BindView(R.id.rbtn_high)
    RadioButton rbtn_high;
    @BindView(R.id.setting_user_account)
    RelativeLayout settingUserAccount;
    @BindView(R.id.setting_user_migrate)
    RelativeLayout mUserMigrate;
    @BindView(R.id.rl_clear_live_record)
    RelativeLayout mClearLive;
    @BindView(R.id.setting_rl_user_agreement)
    RelativeLayout mUserAgrement;
    @BindView(R.id.setting_rl_version_update)
    RelativeLayout mVersionUpdate;

    /**
     * Path of the avatar image in progress. showAvatarMenu sets it and also saves it as
     * "temp_avatar_path", then the camera or handlePickedImage writes to it and startCrop reads
     * it. After cropping it is replaced by the compressed file, which is shown once the upload
     * succeeds.
     */
    String tempImagePath = "";
    /**
     * Built on the first showAvatarMenu and reused afterwards; AvatarMenuClickListener dismisses
     * it.
     */
    Dialog avatarDialog;
    private Dialog nicknameDialog;
    /**
     * Built once by showClearLiveDialog and dismissed by ClearLiveDialogCallback.
     */
    MaterialDialog clearLiveDialog;
    private String avatarUrl = "";
    private String anchorName = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    protected View createContentView() {
        View contentView = View.inflate(ThreadUtils.getAppContext(), R.layout.frag_setting, null);
        // The lines below use the bound radio buttons, image and text view, so the binding must
        // come first.
        ButterKnife.bind(this, contentView);
        // A missing setting defaults to 2, the middle button; a stored value outside 1 to 3 leaves
        // no button checked.
        int definitionSet = SharedPrefs.getInt("definition_set", 2);
        switch (definitionSet) {
            case 1:
                // The group's change listener is attached in loadData, so if that has not yet run,
                // restoring the choice here neither re-saves it nor shows the toast.
                rbtn_low.setChecked(true);
                break;
            case 2:
                rbtn_middle.setChecked(true);
                break;
            case 3:
                rbtn_high.setChecked(true);
                break;
            default:
                break;
        }
        this.avatarUrl = SharedPrefs.getString("avatar_path", "");
        this.anchorName = SharedPrefs.getString("anchor_name", "");
        // If either value is missing, the request runs and PersonalInfoHandler fills both views
        // and the cache.
        if (TextUtils.isEmpty(avatarUrl) || TextUtils.isEmpty(anchorName)) {
            loadPersonalInfo();
        } else {
            ImageLoader.getInstance().displayImage(avatarUrl, mMyHead, ImageOptions.getAvatarOptions());
            tv_nickname.setText(anchorName);
        }
        // onTouch returns true, so touches on the background are consumed here and do not reach
        // views beneath the fragment.
        contentView.setOnTouchListener(this);
        settingUserAccount.setOnClickListener(this);
        return contentView;

    }

    @Override
    protected void loadData() {
        mSetHead.setOnClickListener(this);
        mClearLive.setOnClickListener(this);
        mUserAgrement.setOnClickListener(this);
        mUserMigrate.setOnClickListener(this);
        rl_nickname.setOnClickListener(this);
        mVersionUpdate.setOnClickListener(this);
        rgb_choose_resolution.setOnCheckedChangeListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes are 7 for camera, 8 for gallery and 9 for crop. Camera and gallery start
        // the crop only on RESULT_OK, while the crop result is passed on with its code and checked
        // there.
        switch (requestCode) {
            case 7:

                // If used camera to take a picture
                if (resultCode == Activity.RESULT_OK) {
                    // The camera wrote to tempImagePath, so the EXIF rotation is read from that
                    // file and handed to the crop screen as "DEGREE".
                    startCrop(ImageUtils.getExifRotation(tempImagePath));
                }
                break;
            case 8:
                // Pick image from gallery
                if (resultCode == Activity.RESULT_OK) {
                    handlePickedImage(data);
                }
                break;
            case 9:
                handleCropResult(resultCode, data);
                break;
            default:
                break;
        }
    }

    private void handleCropResult(int resultCode, Intent data) {
        // A cancelled crop or missing data leaves tempImagePath unchanged and uploads nothing.
        if (resultCode == Activity.RESULT_OK && data != null) {
            String picPath = data.getStringExtra("image-path");
            String compressTemp = MyApplication.getInstance().getImageCacheDir();
            // tempImagePath now points to the compressed copy in the image cache directory; an
            // empty result or a file that does not exist stops the upload.
            tempImagePath = ImageUtils.compressToFile(picPath, compressTemp);
            if (!TextUtils.isEmpty(tempImagePath) && new File(tempImagePath).exists()) {
                //从相册选择图片 或者 拍照 裁剪后上传
                Log.i("vivi", tempImagePath);
                // The upload has two steps: AvatarUploadCallback stores the returned file
                // reference, then sends it to the device-picture request made by
                // createUploadCallback.
                AppUtils.uploadFile(tempImagePath, new AvatarUploadCallback(this));
                // AppConfig gets the local path as soon as the upload starts, before either step
                // has answered.
                AppConfig.setAvatarPath(tempImagePath);
            }
        }
    }

    private void handlePickedImage(Intent data) {
        // An empty path means the field lost its value after showAvatarMenu, so the copy saved in
        // "temp_avatar_path" is used and "app_excep" is set to true.
        if (TextUtils.isEmpty(tempImagePath)) {
            //App被回收执行到这里
            SharedPrefs.putBoolean("app_excep", true);
            tempImagePath = SharedPrefs.getString("temp_avatar_path", "");
        }
        try {
            // The picked content is copied to tempImagePath so the crop screen reads a plain file
            // path; the EXIF rotation is then read from that copy.
            InputStream selectedImgStream = getActivity().getContentResolver().openInputStream(data.getData());
            FileOutputStream outStream = new FileOutputStream(new File(tempImagePath));
            AppUtils.copyStream(selectedImgStream, outStream);
            outStream.close();
            selectedImgStream.close();

            startCrop(ImageUtils.getExifRotation(tempImagePath));
        } catch (FileNotFoundException ex) {
            ex.printStackTrace();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Sends tempImagePath, a scale flag, the rotation and an equal aspect of 4 by 4 to CropImage;
     * its result comes back as request 9, with the cropped path under "image-path".
     */
    private void startCrop(int orientation) {
        Intent intent = new Intent(getActivity(), CropImage.class);
        intent.putExtra("image-path", tempImagePath);
        intent.putExtra("scale", true);
        intent.putExtra("DEGREE", orientation);
        intent.putExtra("aspectX", 4);
        intent.putExtra("aspectY", 4);
        startActivityForResult(intent, 9);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each button stores its level, 1 to 3, under "definition_set", the value
        // createContentView reads back, and passes four fixed values to the application's
        // saveCaptureSettings.
        switch (checkedId) {
            case R.id.rbtn_low:
                SharedPrefs.putInt("definition_set", 1);
                app.saveCaptureSettings(320, 240, 12, 400);
                break;
            case R.id.rbtn_middle:
                SharedPrefs.putInt("definition_set", 2);
                app.saveCaptureSettings(640, 480, 15, 600);
                break;
            case R.id.rbtn_high:
                SharedPrefs.putInt("definition_set", 3);
                app.saveCaptureSettings(1280, 720, 20, 1000);
                break;
            default:
                break;
        }
        // The toast shows for every change, including a checked id that matches no case and saves
        // nothing.
        AppToast.showToast(R.string.set_definition_succ);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.setting_rl_sethead: // 设置图像头像
                showAvatarMenu();
                break;
            case R.id.rl_nickname:
                //修改昵称
                nicknameDialog = DialogFactory.showNicknameDialog(getActivity(), new SettingNicknameCallback(this));
                nicknameDialog.show();
                break;
            case R.id.setting_user_migrate: //用户迁移
                ActivityStarter.startWithSlideAnim(getActivity(), UserMigrateActivity.class);
                break;
            case R.id.rl_clear_live_record: // 设置清除记录
                showClearLiveDialog();
                break;
            case R.id.setting_rl_user_agreement:    // 关于我们
                ActivityStarter.startWithSlideAnim(getActivity(), AboutUsActivity.class);
                break;
            case R.id.setting_rl_version_update:    // 版本更新
                // The update check needs a network and the tab host instance; with a network but
                // no instance, the click does nothing.
                if (NetworkUtils.isNetworkAvailable(getActivity())) {
                    if (IndexTabHostActivity.getInstance() != null)
                        IndexTabHostActivity.getInstance().checkUpdate(true);
                } else {
                    Toast.makeText(app, getActivity().getString(R.string.network_unavailable), Toast.LENGTH_SHORT)
                            .show();
                }
                break;
            default:
                break;
        }
    }

    private void showClearLiveDialog() {
        if (clearLiveDialog == null) {
            clearLiveDialog = DialogFactory.showClearDialog(getActivity(),
                    getActivity().getString(R.string.clear_live),
                    new ClearLiveDialogCallback(this));
        }
        clearLiveDialog.show();
    }

    final void clearLiveInfo() {
        // Posts LiveResetEvent, then resets the stored live fields: empty name, pics and id, the
        // default position text, and "live_recording" set to "1".
        EventBus.getDefault().post(new LiveResetEvent());
        SharedPrefs.putString("live_name", "");
        SharedPrefs.putString("live_pic", "");
        SharedPrefs.putString("live_local_pic", "");
        SharedPrefs.putString("live_position", "宇宙银河系地球村");
        SharedPrefs.putString("live_id", "");
        SharedPrefs.putString("live_recording", "1");
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }

    /**
     * 图像头像
     */
    private void showAvatarMenu() {
        // A fresh target path is made each time the menu opens and is saved to SharedPrefs, so
        // handlePickedImage can recover it if the field is empty on return.
        tempImagePath = AppUtils.getImageFilePath();
        SharedPrefs.putString("temp_avatar_path", tempImagePath);
        if (null == avatarDialog) {
            avatarDialog = DialogFactory.showImageSourceDialog(getActivity(), new AvatarMenuClickListener(this));
        }
        avatarDialog.show();
    }

    /**
     * 获取个人资料信息
     */
    private void loadPersonalInfo() {
        ApiRequests.fetchPersonalInfo(new PersonalInfoHandler(this, PersonalInfoResp.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registering here and unregistering in onDestroy keeps the bus from holding the fragment
        // after it is destroyed.
        super.onCreate(savedInstanceState);
        //处理Fragment传递的信息
        MyApplication.getInstance().getEventBus().register(this);
    }

    @Override
    public void onDestroy() {
        MyApplication.getInstance().getEventBus().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEventMainThread(InfoChangedEvent eventData) {
        // Any info change reloads avatar and nickname from the server, even when both are cached.
        if (eventData != null) {
            //请求资料 发生变化
            loadPersonalInfo();
        }
    }

    /**
     * Builds the handler for the second upload step; on success it shows the local compressed file
     * at tempImagePath in mMyHead.
     */
    final ResponseCallback<UploadFileResp> createUploadCallback() {
        return new AvatarUploadResponseHandler(this, UploadFileResp.class);
    }
}
