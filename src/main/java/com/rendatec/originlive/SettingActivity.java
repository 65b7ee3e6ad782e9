/*
 * Settings screen for the user's avatar and live capture resolution, with links to account
 * migration and the about page. Tapping the avatar row opens a popup whose camera and gallery
 * buttons start activities for result with codes 1 and 2. onActivityResult hands those results to
 * ImagePicker; if headImage then carries a non-empty String tag, that path is uploaded as the new
 * avatar. The resolution radio group stores a level from 1 to 3 under definition_set and pushes
 * matching capture values to the application object, and initData restores the checked button from
 * that key. The activity is registered on the application's event bus from onCreate to onDestroy.
 */
package com.rendatec.originlive;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.RelativeLayout;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.rendatec.originlive.baclivev2.base.BacBaseActivity;
import com.rendatec.originlive.baclivev2.base.MyApplication;
import com.rendatec.originlive.baclivev2.bean.UploadFileResp;
import com.rendatec.originlive.baclivev2.callback.ResponseCallback;
import com.rendatec.originlive.baclivev2.event.AccountMovedEvent;
import com.rendatec.originlive.baclivev2.util.AppConfig;
import com.rendatec.originlive.baclivev2.util.AppToast;
import com.rendatec.originlive.baclivev2.util.BitmapUtils;
import com.rendatec.originlive.baclivev2.util.HttpUploader;
import com.rendatec.originlive.baclivev2.util.ImageOptions;
import com.rendatec.originlive.baclivev2.util.ImagePicker;
import com.rendatec.originlive.baclivev2.util.PrefsStore;
import com.rendatec.originlive.baclivev2.util.SharedPrefs;
import com.rendatec.originlive.baclivev2.util.StorageUtils;
import com.rendatec.originlive.baclivev2.util.ThreadUtils;
import com.rendatec.originlive.baclivev2.util.ToastUtils;
import com.squareup.okhttp.Request;

import java.io.IOException;

import org.greenrobot.eventbus.Subscribe;

/**
 * 设置
 *
 */
public class SettingActivity extends BacBaseActivity implements OnClickListener, OnCheckedChangeListener {
	
	/**
	 * Non-null only while a picture popup exists: showPicPopup builds a new one on each tap, and
	 * dismissPopup closes it and drops the reference.
	 */
	private PopupWindow popupWindow;
	
	private ImagePicker imagePicker;
	@ViewInject(R.id.setting_rl_sethead)
	RelativeLayout		headLayout;
	
	@ViewInject(R.id.setting_iv_myhead)
	ImageView			headImage;
	
	@ViewInject(R.id.setting_rl_user_agreement)
	RelativeLayout		agreementLayout;
	
	@ViewInject(R.id.setting_user_migrate)
	RelativeLayout		migrateLayout;
	
	@ViewInject(R.id.rgb_choose_resolution)
	RadioGroup resolutionGroup;
	
	@ViewInject(R.id.rbtn_low)
	RadioButton lowButton;
	
	@ViewInject(R.id.rbtn_middle)
	RadioButton middleButton;
	
	@ViewInject(R.id.rbtn_high)
	RadioButton highButton;
	
	/**
	 * Assigned in initData; onCheckedChanged relies on it, which is why listeners are bound only
	 * after initData.
	 */
	private MyApplication app;

	private String iconPath;
	/**
	 * 拍照uri地址
	 */
	private Uri captureUri;
	/**
	 * 剪切后uri地址
	 */
	private Uri cropUri;

	/**
	 * 绑定点击事件监听器
	 */
	private void bindListeners(){
		headLayout.setOnClickListener(this);
		agreementLayout.setOnClickListener(this);
		migrateLayout.setOnClickListener(this);
		resolutionGroup.setOnCheckedChangeListener(this);
	}
	
	/**
	 * 初始化数据
	 */
	private void initData() {
		app = MyApplication.getInstance();
		imagePicker = ImagePicker.getInstance();
		// Both URIs are fetched once here and reused for every camera capture and crop that
		// onActivityResult processes.
		captureUri = StorageUtils.getInstance().getCameraImageUri(0);
		cropUri = StorageUtils.getInstance().getCropImageUri(0);
		//选择器初始化
		int settings = SharedPrefs.getInt("definition_set", 2);
		switch (settings) {
			case 1:
				lowButton.setChecked(true);
				break;
			case 2:
				middleButton.setChecked(true);
				break;
			case 3:
				highButton.setChecked(true);
				break;
			default:
				break;
		}
	}
	
	/**
	 * 打开摄像头
	 */
	private void openCamera(){
		Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// With EXTRA_OUTPUT set, the camera writes its image to captureUri, which is why
		// onActivityResult passes captureUri to ImagePicker along with the returned Intent.
		openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
		// Codes 1 and 2 both fall into the else branch of onActivityResult, which leaves telling
		// them apart to ImagePicker.
		startActivityForResult(openCameraIntent, 1);
	}

	/**
	 * 打开图库
	 */
	private void openGallery() {
		Intent intent = new Intent();
		/* 开启Pictures画面Type设定为image */
		intent.setAction(Intent.ACTION_PICK);
		intent.setType("image/*");
		/* 取得相片后返回本画面 */
		startActivityForResult(Intent.createChooser(intent, "选择图片"), 2);
	}

	/**
	 * 关闭PopWindow
	 */
	private void dismissPopup() {
		if (popupWindow!=null) {
			if (popupWindow.isShowing()) {
				popupWindow.dismiss();
			}
			// Cleared even when the popup was already hidden, so the next avatar tap always builds
			// a fresh window.
			popupWindow = null;
		}
	}
	
	/**
	 * 创建头像上传回调: the reply of uploadDevicePic, which UploadAvatarCallback sends once the
	 * image itself is uploaded.
	 */
	ResponseCallback<UploadFileResp> createUploadCallback(){
		return new ResponseCallback<UploadFileResp>(UploadFileResp.class){
			@Override
			public void onSuccess(UploadFileResp respose) {
				// A null response counts as failure. Only a CODE_SUCCESS code stores the server
				// path under head_path.
				if (respose != null && respose.result != null && AppConfig.CODE_SUCCESS.equals(respose.result.code)) {
					SharedPrefs.putString("head_path", respose.result.files);
					AppToast.showToast("头像保存成功");
				} else {
					AppToast.showToast("头像保存出错");
					resetHeadImage();
				}
			}

			/**
			 * 当网络请求没有成功时执行
			 */
			@Override
			public void onError(Request request, IOException e, String json) {
				// A network failure also reverts the avatar, so the screen does not keep showing
				// an image the server never saved.
				AppToast.showToast("网络异常，头像保存失败");
				resetHeadImage();
			}
		};
	}

	/**
	 * 创建忽略注册回调
	 */
	final ResponseCallback<UploadFileResp> createIgnoreCallback() {
		return new IgnoreUploadCallback(this, UploadFileResp.class);
	}

	/**
	 * 重置headImage
	 */
	private void resetHeadImage() {
		headImage.setImageResource(R.drawable.foword);
		// Clearing the tag matters: onActivityResult uploads only when the tag holds a String
		// path, so a reset image triggers no upload.
		headImage.setTag(null);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			// Request code 101 with RESULT_OK only resets the avatar. Every other code with
			// RESULT_OK goes to ImagePicker, and results other than RESULT_OK are ignored.
			if (requestCode == 101){
				resetHeadImage();
			}else {	
                System.out.println("imageFilePath-->" + captureUri);
				// The 200 by 200 arguments match the size onCreate uses when it decodes the stored
				// icon path.
				imagePicker.handleImageResult(this, requestCode, data, captureUri, cropUri, headImage, 200, 200);
			
				if (headImage.getTag() != null && headImage.getTag() instanceof String) {
					String path = (String) headImage.getTag();
					if (!TextUtils.isEmpty(path)) {
						// The upload runs asynchronously through UploadAvatarCallback. The local
						// path is saved in AppConfig right away, before any upload result comes
						// back.
						HttpUploader.getInstance().uploadImage(path, new UploadAvatarCallback(this, UploadFileResp.class));
						AppConfig.setAvatarPath(path);
					}
				}
			}
		}
	}
	
	private void showPicPopup(){
		View contentView = View.inflate(ThreadUtils.getAppContext(), R.layout.choice_pic_dialog, null);
		int left = contentView.getPaddingLeft();
		int right = contentView.getPaddingRight();
		int bottom = contentView.getPaddingBottom();
		int top = contentView.getPaddingTop();
		contentView.setPadding(left, top, right, bottom);
		/*
		 * 参数2 param2:width：窗体的宽度 （包裹内容代表他的宽度去包裹界面内容）
		 * 参数3 param3:height 窗体的高度 （ 包裹内容）
		 */
		popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		//设置窗体以外可点击，西安添加以下代码，外部会响应点击操作
		popupWindow.setOutsideTouchable(true);
		popupWindow.showAtLocation(headLayout, Gravity.BOTTOM, 0, 0);
		// The popup buttons use this activity as their listener, so their ids are handled in the
		// same onClick switch as the screen's own rows.
		contentView.findViewById(R.id.btn_more_menu_camera).setOnClickListener(this);
		contentView.findViewById(R.id.btn_more_menu_chose_from_gallery).setOnClickListener(this);
		contentView.findViewById(R.id.btn_more_menu_cancel).setOnClickListener(this);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Each level stores its index and four fixed values; for example, the middle button stores
		// 2 and passes 640, 480, 15, 450. A checked id outside these three cases stores nothing.
		switch (checkedId){
			case R.id.rbtn_low:
				SharedPrefs.putInt("definition_set", 1);
				app.saveCaptureSettings(320, 240, 12, 250);
				break;
			case R.id.rbtn_middle:
				SharedPrefs.putInt("definition_set", 2);
				app.saveCaptureSettings(640, 480, 15, 450);
				break;
			case R.id.rbtn_high:
				SharedPrefs.putInt("definition_set", 3);
				app.saveCaptureSettings(1280, 720, 20, 800);
				break;
		}
	}

	@Override
	public void onClick(final View v) {
		switch (v.getId()) {
			case R.id.setting_user_migrate: {
				startActivity(new Intent(ThreadUtils.getAppContext(), UserMigrateActivity.class));
				break;
			}

			case R.id.setting_rl_sethead:
				showPicPopup();
				break;
				//打开摄像头
			case R.id.btn_more_menu_camera:
				dismissPopup();
				String state = Environment.getExternalStorageState();
				// When external storage is not mounted, a toast is shown and the camera is not
				// opened; the popup has already been dismissed above.
				if (!Environment.MEDIA_MOUNTED.equals(state)) {
					ToastUtils.showToast(this, R.string.order_prompt_sd);
					return;
				}
				openCamera();
				break;
				//从图库选择
			case R.id.btn_more_menu_chose_from_gallery:
				dismissPopup();
				openGallery();
				break;
				//取消
			case R.id.btn_more_menu_cancel:
				dismissPopup();
				break;

			case R.id.setting_rl_user_agreement:
				startActivity(new Intent(ThreadUtils.getAppContext(), AboutUsActivity.class));
				break;

			default:
				break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.getInstance().getEventBus().register(this);
		setContentView(R.layout.frag_setting);
		ViewUtils.inject(this);
		// A local icon path from PrefsStore takes precedence: it is decoded from disk and also set
		// as the tag. Otherwise the path saved under head_path is loaded through ImageLoader, and
		// no tag is set.
		iconPath = new PrefsStore().getString("iconpath", null);
		if (!TextUtils.isEmpty(iconPath)) {
			headImage.setTag(iconPath);
			headImage.setImageBitmap(BitmapUtils.decodeSampledBitmap(iconPath, 200, 200));
		} else {
			iconPath = SharedPrefs.getString("head_path", "");
			if (!TextUtils.isEmpty(iconPath)) {
				ImageLoader.getInstance().displayImage(iconPath, headImage, ImageOptions.getRoundAvatarOptions());
			}
		}
		initData();
		bindListeners();
	}
	
	@Override
	protected void onDestroy() {
		// Unregistering before super.onDestroy balances the registration made at the start of
		// onCreate.
		MyApplication.getInstance().getEventBus().unregister(this);
		super.onDestroy();
	}
	 
	@Subscribe
	public void onEvent(AccountMovedEvent event) {
		// Only logs the event; nothing on this screen changes.
		if (event!=null) {
			Log.i("hubj", "moved account");
		}
	}
	
}
