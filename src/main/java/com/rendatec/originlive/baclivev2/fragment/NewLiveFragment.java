/*
 * Lets the user set up a live broadcast: choose and crop a cover image, enter a title, toggle
 * location, recording and one of two WeChat share targets, then create a new channel or edit the
 * existing one through the API. The cover image goes from showAvatarDialog through the request
 * codes handled in onActivityResult, then to startCrop and finally to handleImageResult, which
 * shows and uploads it. The start button validates the title and sends the request with
 * liveHandler as the reply target. resetAndOpenLive, run on every resume, persists the setup to
 * SharedPrefs and opens NewLiveActivity once liveStarted is set. initData reads the same keys
 * back, and a LiveResetEvent clears the form.
 */
package com.rendatec.originlive.baclivev2.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.rendatec.originlive.NewLiveActivity;
import com.rendatec.originlive.R;
import com.rendatec.originlive.api.LiveApiClient;
import com.rendatec.originlive.baclivev2.api.ApiRequests;
import com.rendatec.originlive.baclivev2.event.LiveResetEvent;
import com.rendatec.originlive.baclivev2.base.BacBaseFragment;
import com.rendatec.originlive.baclivev2.base.MyApplication;
import com.rendatec.originlive.baclivev2.bean.HomeListJavaBean;
import com.rendatec.originlive.baclivev2.bean.StartLiveBean;
import com.rendatec.originlive.baclivev2.dialog.DialogFactory;
import com.rendatec.originlive.baclivev2.location.LocationHelper;
import com.rendatec.originlive.baclivev2.util.ActivityStarter;
import com.rendatec.originlive.baclivev2.util.AppUtils;
import com.rendatec.originlive.baclivev2.util.ImageOptions;
import com.rendatec.originlive.baclivev2.util.ImageUtils;
import com.rendatec.originlive.baclivev2.util.NetworkUtils;
import com.rendatec.originlive.baclivev2.util.SharedPrefs;
import com.rendatec.originlive.baclivev2.util.TextFilter;
import com.rendatec.originlive.baclivev2.util.ThreadUtils;
import com.rendatec.originlive.baclivev2.util.TimeUtils;
import com.rendatec.originlive.baclivev2.util.ToastUtils;
import com.rendatec.originlive.baclivev2.util.WeChatShare;
import com.rendatec.originlive.baclivev2.views.RoundImageView;
import com.rendatec.originlive.baclivev2.views.cropimage.CropImage;
import com.baidu.location.BDLocationListener;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@SuppressWarnings("deprecation")
public class NewLiveFragment extends BacBaseFragment implements View.OnClickListener {

	@ViewInject(R.id.my_live_start_live)
	Button startLiveButton;
	@ViewInject(R.id.my_live_img_select_head)
	RoundImageView headImageView;
	@ViewInject(R.id.my_live_tv_add_head)
	TextView addHeadTextView;
	@ViewInject(R.id.new_live_ll_pic_control)
	LinearLayout picControlLayout;
	@ViewInject(R.id.new_live_ll_pic_edit)
	LinearLayout picEditLayout;
	@ViewInject(R.id.new_live_iv_pic_delete)
	ImageView picDeleteView;
	@ViewInject(R.id.my_live_live_name)
	EditText liveNameEdit;
	@ViewInject(R.id.new_live_tv_location_switch)
	TextView locationSwitchView;
	@ViewInject(R.id.new_live_tv_recording_switch)
	TextView recordingSwitchView;
	@ViewInject(R.id.my_live_share_wechat)
	ImageView wechatShareView;
	@ViewInject(R.id.my_live_share_friends)
	ImageView friendsShareView;

	Context context;

	private String uploadUrl = "http://img.upload.example:80/upload";
	String picUrl = "";
	String localPicPath = "";

	private MyApplication app = null;

	/**
	 * Share target chosen by the two share toggles: 0 for WeChat chat, 1 for friends, 2 for
	 * neither.
	 */
	int shareType = 2;
	/**
	 * "1" matches the recording switch's on state and "0" its off state; it is persisted and sent
	 * with create and edit requests.
	 */
	private String recordingFlag = "1";

	private boolean wechatShareOn = false;
	private boolean friendsShareOn = false;
	boolean locationOn = false;
	/**
	 * Default position. It is restored whenever location is switched off, and initData compares
	 * against it to decide whether to start the location thread.
	 */
	String position = "宇宙银河系地球村";

	private IWXAPI wxApi;
	private String liveName;
	Dialog imageSourceDialog;
	/**
	 * Blocks repeated taps on the start button. It is cleared when validation fails, in shareVideo
	 * and in resetAndOpenLive.
	 */
	boolean startingLive = false;

	private LocationHelper locationClient;
	private BDLocationListener locationListener = new NewLiveLocationListener(
			this);

	// live变量
	String liveId;
	StartLiveBean startLiveBean;
	String shareTitle;
	String locationAddress;

	/**
	 * resetAndOpenLive acts only while this is true and clears it, so each started live opens
	 * NewLiveActivity once.
	 */
	boolean liveStarted;

	Dialog progressDialog;
	Handler liveHandler = new NewLiveHandler(this);

	
	
	/**
	 * Handles the crop result (request code 9). It displays the cropped file, shows the
	 * edit/delete controls and disables the add button, then uploads the file only if it exists on
	 * disk. The upload result goes to UploadFileCallback.
	 */
	private void handleImageResult(int resultCode,Intent data) {
		if (resultCode == Activity.RESULT_OK && data != null) {
			localPicPath = data.getStringExtra("image-path");
			ImageLoader.getInstance().displayImage(
					"file://" + localPicPath, headImageView,
					ImageOptions.getDefaultImageOptions());
			picControlLayout.setVisibility(View.VISIBLE);
			addHeadTextView.setEnabled(false);
			if (!TextUtils.isEmpty(localPicPath)) {
				if (new File(localPicPath).exists()) {
					Log.i("mira", localPicPath);
					AppUtils.uploadFile(localPicPath, new UploadFileCallback(NewLiveFragment.this));
				}
			}
		}		
	}
	
	/**
	 * Used by the location and recording toggles. setCompoundDrawables draws nothing unless bounds
	 * are set, so the icon is sized to its minimum width and height first.
	 */
	@SuppressWarnings("deprecation")
	final void setSwitchState(int drawableId, TextView textView, String text,
			int color) {
		Drawable drawable = getResources().getDrawable(drawableId); // 获取Drawable
		drawable.setBounds(0, 0, drawable.getMinimumWidth(),
				drawable.getMinimumHeight()); // 给起宽高
		textView.setCompoundDrawables(drawable, null, null, null); // 给控件设置
		textView.setText(text);
		textView.setTextColor(color);
	}

	/**
	 * Copies a picked content URI into localPicPath, then crops it. If the path is empty here, it
	 * is recovered from the prefs copy that showAvatarDialog wrote, and app_excep is set to true.
	 */
	private void copyPickedImage(Intent data) {
		if(TextUtils.isEmpty(localPicPath)){
			SharedPrefs.putBoolean("app_excep", true);
			localPicPath = SharedPrefs.getString("temp_avatar_path", "");
		}try {
			@SuppressWarnings("resource")
			InputStream in = context.getContentResolver().openInputStream(
					data.getData());
			FileOutputStream fos = new FileOutputStream(new File(localPicPath));
			AppUtils.copyStream(in, fos);
			fos.close();
			in.close();
			// The EXIF rotation is read only after the copy is closed, so it comes from the
			// complete file.
			startCrop(ImageUtils.getExifRotation(localPicPath));
		} catch (Exception e) {
		}
	}

	/**
	 * Crops at a 15:8 aspect ratio and passes the EXIF rotation as DEGREE. Request code 9 routes
	 * the result to handleImageResult.
	 */
	private void startCrop(int degree) {
		Intent intent = new Intent(context, CropImage.class);
		intent.putExtra("image-path", localPicPath);
		intent.putExtra("scale", true);
		intent.putExtra("DEGREE", degree);
		intent.putExtra("aspectX", 15);
		intent.putExtra("aspectY", 8);
		// start cropping activity for pre-acquired image saved on the device
		startActivityForResult(intent, 9);
	}
	/**
	 * Picks a fresh target path before the dialog opens and also stores it in prefs, so
	 * copyPickedImage can recover it. The dialog is built once and reused.
	 */
	private void showAvatarDialog() {
		localPicPath = AppUtils.getImageFilePath();
		SharedPrefs.putString("temp_avatar_path", localPicPath);
		if (imageSourceDialog == null) {
			imageSourceDialog = DialogFactory.showImageSourceDialog(getActivity(),
					new NewLiveMenuClickListener(this));
		}
		imageSourceDialog.show();
	}

	/**
	 * A type of 0 shares to a chat and any other value shares to the timeline. The empty-string
	 * prefix turns a null title or path into the text "null" rather than passing null.
	 */
	public void shareVideo(int type) {
		startingLive = false;
		boolean toTimeline = false;
		if (type != 0) {
			toTimeline = true;
		}
		Log.i("mira", "toShareVideo: " + localPicPath);
		HomeListJavaBean.Data data = new HomeListJavaBean.Data("" + liveName,
				"" + localPicPath, shareTitle);
		WeChatShare.shareWebpage((Activity) context, data, toTimeline);
	}

	/**
	 * Chooses between the generic failure toast and the no-network toast, depending on whether a
	 * network is available now.
	 */
	final void showCreateFailure() {
		if (NetworkUtils.isNetworkAvailable(getActivity())) {
			ToastUtils.showToast(context, R.string.create_live_failure);
		} else {
			ToastUtils
					.showToast(context, getActivity().getString(R.string.network_unavailable));
		}
	}

	/**
	 * Runs on every resume but does nothing until a live has been started. It resets the share
	 * toggles so the next setup starts unshared, then saves the setup under the keys initData
	 * reads, so the form comes back filled in. startLiveBean is passed under the key "startlvie".
	 */
	final void resetAndOpenLive() {
		if (liveStarted) {
			liveStarted = false;
			startingLive = false;
			shareType = 2;
			friendsShareOn = false;
			wechatShareOn = false;
			wechatShareView.setImageResource(R.drawable.live_share);
			friendsShareView.setImageResource(R.drawable.live_friends);
			// Drops the delayed message 291 that was posted when the start button was tapped.
			liveHandler.removeMessages(291);

			SharedPrefs.putString("live_name", liveName);
			SharedPrefs.putString("live_pic", picUrl);
			SharedPrefs.putString("live_local_pic", localPicPath);
			SharedPrefs.putString("live_position", position);
			SharedPrefs.putString("live_id", liveId);
			SharedPrefs.putString("live_recording", recordingFlag);
			Bundle bundle = new Bundle();
			bundle.putSerializable("startlvie", startLiveBean);
			ActivityStarter.start(this, NewLiveActivity.class, bundle);
		}
	}

	@Override
	public View createContentView() {
		final View view = View.inflate(ThreadUtils.getAppContext(),
				R.layout.fragment_new_live, null);
		// Injection has to come before initData, which writes to the injected views.
		ViewUtils.inject(this, view);
		initData();
		bindClickListeners();
		return view;
	}

	@Override
	protected void loadData() {

	}

	/**
	 * Registers for EventBus (onDestroy unregisters) and restores the last saved setup. The
	 * default title is not put back into the edit box, so an empty title stays empty. A recording
	 * flag of "0" shows the off state, and a saved non-default position starts a location lookup.
	 */
	public void initData() {
		EventBus.getDefault().register(this);
		app = MyApplication.getInstance();

		wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
		wxApi.registerApp("YOUR_WECHAT_APP_ID");

		liveName = SharedPrefs.getString("live_name", "");
		picUrl = SharedPrefs.getString("live_pic", "");
		localPicPath = SharedPrefs.getString("live_local_pic", "");
		position = SharedPrefs.getString("live_position", "宇宙银河系地球村");
		liveId = SharedPrefs.getString("live_id", "");
		recordingFlag = SharedPrefs.getString("live_recording", "1");

		if (!TextUtils.isEmpty(liveName)) {
			if (!"我的精彩直播".equals(liveName)) {
				liveNameEdit.setText(liveName);
				liveNameEdit.setSelection(liveName.length());
			}
		}
		if (!TextUtils.isEmpty(localPicPath)) {
			ImageLoader.getInstance().displayImage(
					"file://" + localPicPath, headImageView);
			picControlLayout.setVisibility(View.VISIBLE);
			addHeadTextView.setEnabled(false);
		}
		if ("0".equals(recordingFlag)) {
			setSwitchState(R.drawable.live_record, recordingSwitchView,
					"  录像关", getResources().getColor(R.color.new_live_text_default_color));
		}
		if (!"宇宙银河系地球村".equals(position)) {
			new NewLiveLocationThread(this).start();
		}
		
	}

	public void bindClickListeners() {
		addHeadTextView.setOnClickListener(this);
		startLiveButton.setOnClickListener(this);
		picEditLayout.setOnClickListener(this);
		picDeleteView.setOnClickListener(this);
		locationSwitchView.setOnClickListener(this);
		recordingSwitchView.setOnClickListener(this);
		wechatShareView.setOnClickListener(this);
		friendsShareView.setOnClickListener(this);
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// Code 7 means the image is already at localPicPath, code 8 means it must first be copied
		// from a URI, and both lead to code 9 through startCrop.
		case 7: // image already saved at localPicPath
			if (resultCode == Activity.RESULT_OK) {
				startCrop(ImageUtils.getExifRotation(localPicPath));
			}
			break;
		case 8: // image returned as a content uri
			if (resultCode == Activity.RESULT_OK) {
				copyPickedImage(data);
			}
			break;
		case 9: // cropped image
			handleImageResult(resultCode,data);
			break;
		}
	}

	@Override
	public void onAttach(Context activity) {
		super.onAttach(activity);
		// Kept for Toasts, the system services and the casts to Activity used throughout; it stays
		// null until the fragment is attached.
		this.context = activity;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.my_live_tv_add_head:
		case R.id.new_live_ll_pic_edit:
			showAvatarDialog();
			// Closes the keyboard left open by the title field, so it does not cover the image
			// source dialog.
			InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
	        // 强制隐藏键盘
	        if (imm != null) {
	        	imm.hideSoftInputFromWindow(
	 					((Activity) context).getWindow().getDecorView().getWindowToken(), 0);
			}	   
			break;
		case R.id.new_live_iv_pic_delete:
			// Clears both the uploaded URL and the local path, so a later edit or save carries no
			// image.
			headImageView.setImageResource(R.drawable.icon_empty);
			picUrl = "";
			picUrl = localPicPath = "";
			picControlLayout.setVisibility(View.GONE);
			addHeadTextView.setEnabled(true);
			break;
		case R.id.new_live_tv_location_switch:
			ConnectivityManager cm = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo ni = cm.getActiveNetworkInfo();
			// Switching on needs a non-null cached address, an active network and background data
			// enabled. An empty address or the literal "nullnull" counts as no fix and shows the
			// failure toast, and the switch stays off.
			if (!locationOn) {
				if (locationAddress instanceof String && ni != null
						&& cm.getBackgroundDataSetting()) {
					if (locationAddress.length() <= 0
							|| locationAddress.equals("nullnull")) {
						ToastUtils.showToast(context, "定位失败，请检查网络设置");
					} else {
						position = locationAddress;
						locationOn = !locationOn;
						setSwitchState(R.drawable.live_position_hover,
								locationSwitchView, "  定位开", getResources()
										.getColor(R.color.bg_header));
					}
				} else {
					ToastUtils.showToast(context, "定位失败，请检查网络设置");
				}

			} else {
				setSwitchState(R.drawable.live_position, locationSwitchView,
						"  定位关", getResources().getColor(R.color.new_live_text_default_color));
				locationOn = !locationOn;
				position = "宇宙银河系地球村";
			}
			Log.i("mira", position);
			break;
		case R.id.new_live_tv_recording_switch:
			// Flips between "1" and "0" and shows the matching icon, label and colour.
			if ("0".equals(recordingFlag)) {
				setSwitchState(R.drawable.live_record_hover,
						recordingSwitchView, "  录像开", getResources()
								.getColor(R.color.bg_header));
				recordingFlag = "1";
			} else {
				setSwitchState(R.drawable.live_record, recordingSwitchView,
						"  录像关", getResources().getColor(R.color.new_live_text_default_color));
				recordingFlag = "0";
			}
			break;
		// The two share toggles are exclusive: turning one on shows the other as off and sets
		// shareType to 0 or 1, and turning it off sets shareType to 2. Both require WeChat to be
		// installed.
		case R.id.my_live_share_wechat:
			if (!wxApi.isWXAppInstalled()) {
				Toast.makeText(context, R.string.weixin_not_installed,
						Toast.LENGTH_LONG).show();
			} else {
				if (!wechatShareOn) {
					wechatShareView
							.setImageResource(R.drawable.live_share_hover);
					friendsShareView.setImageResource(R.drawable.live_friends);
					shareType = 0;
					wechatShareOn = true;
					friendsShareOn = false;
					ToastUtils.showToast(context, "微信分享已开启");
				} else {
					wechatShareView.setImageResource(R.drawable.live_share);
					friendsShareView.setImageResource(R.drawable.live_friends);
					shareType = 2;
					wechatShareOn = false;
					ToastUtils.showToast(context, "微信分享已关闭");
				}

			}
			break;
		case R.id.my_live_share_friends:
			if (!wxApi.isWXAppInstalled()) {
				Toast.makeText(context, R.string.weixin_not_installed,
						Toast.LENGTH_LONG).show();
			} else {
				if (!friendsShareOn) {
					wechatShareView.setImageResource(R.drawable.live_share);
					friendsShareView
							.setImageResource(R.drawable.live_friends_hover);
					shareType = 1;
					friendsShareOn = true;
					wechatShareOn = false;
					ToastUtils.showToast(context, "朋友圈分享已开启");
				} else {
					wechatShareView.setImageResource(R.drawable.live_share);
					friendsShareView.setImageResource(R.drawable.live_friends);
					shareType = 2;
					friendsShareOn = false;
					ToastUtils.showToast(context, "朋友圈分享已关闭");
				}

			}
			break;
		case R.id.my_live_start_live:
			// The title is trimmed and rejected if TextFilter changes it, for example when it
			// contains special symbols. An empty title becomes the default, and a title longer
			// than 20 characters is rejected. Each rejection clears startingLive so the button can
			// be tapped again.
			if (!startingLive) {
				startingLive = true;

				liveName = liveNameEdit.getText().toString().trim();
				String nameFilter = TextFilter.filter(liveName);
				if (!liveName.equals(nameFilter)) {
					ToastUtils.showLongToast(context, "标题不能含有特殊符号");
					startingLive = false;
					return;
				}
				if (TextUtils.isEmpty(liveName)) {
					liveName = "我的精彩直播";
				} else if (liveName.length() > 20) {
					ToastUtils.showLongToast(context, "标题不能超过二十个字");
					startingLive = false;
					return;
				}

				// Message 291 is posted 30000 ms ahead and removed again in resetAndOpenLive, and
				// message 1 is sent right away.
				liveHandler.sendEmptyMessageDelayed(291,
						30000);
				liveHandler.sendEmptyMessage(1);
				// With no liveId a new channel is created, stamped with the current time;
				// otherwise the existing channel is edited with the local image path. Both
				// requests reply to liveHandler.
				if (TextUtils.isEmpty(liveId)) {
					LiveApiClient
							.getInstance()
							.createLive(
									liveHandler,
									"new_channel",
									MyApplication.deviceId,
									liveName,
									"720P",
									1,
									"",
									TimeUtils.formatDateTime(System.currentTimeMillis()),
									position, false, recordingFlag);
				} else {
					ApiRequests.editChannel(liveId, liveName, position,
							localPicPath, recordingFlag, liveHandler);
				}
			}

			break;

		default:
			break;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Subscribe
	public void onEventMainThread(LiveResetEvent event) {
		if (null != event) {
			liveId = "";
			headImageView.setImageResource(R.drawable.icon_empty);
			picUrl = "";
			picUrl = localPicPath = "";
			picControlLayout.setVisibility(View.GONE);
			addHeadTextView.setEnabled(true);

			liveName = "我的精彩直播";
			liveNameEdit.setText("");

			setSwitchState(R.drawable.live_position, locationSwitchView,
					"  定位关", getResources().getColor(R.color.new_live_text_default_color));
			locationOn = false;
			position = "宇宙银河系地球村";

			setSwitchState(R.drawable.live_record_hover, recordingSwitchView,
					"  录像开", getResources().getColor(R.color.bg_header));
			recordingFlag = "1";

			wechatShareView.setImageResource(R.drawable.live_share);
			friendsShareView.setImageResource(R.drawable.live_friends);
			shareType = 2;
			friendsShareOn = false;
			wechatShareOn = false;
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		resetAndOpenLive();
	}

	@Override
	public void onStart() {
		super.onStart();
		// Adds the listener to the app's shared location helper, sets its default option and
		// starts it; onStop removes the listener.
		locationClient = app.getLocationHelper();
		locationClient.addListener(locationListener);
		locationClient.setOption(locationClient.getDefaultOption());
		locationClient.start();
	}

	/**
	 * The listener added in onStart is removed here, so each start adds it once. The client is the
	 * app's shared one: a screen opened from here starts it in its own onStart, which runs before
	 * this stop, and stops it in its onStop, so it is left running here.
	 */
	@Override
	public void onStop() {
		super.onStop();
		locationClient.removeListener(locationListener);
	}
}
