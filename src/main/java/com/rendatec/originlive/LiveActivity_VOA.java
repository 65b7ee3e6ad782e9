/*
 * Runs the anchor side of a live broadcast. The native CameraPreviewInterface shows the camera
 * preview and pushes the stream. A pre-live form collects the title, cover image, share target and
 * resolution, and a living view shows the timer, counts, signal and visitor messages. A start
 * click or an incoming intent with a live id leads to server requests, whose results come back
 * through callback objects and uiHandler; startPreview then starts the push, and onInfo turns the
 * native connect result into the living and pendingStart flags. Those flags, liveState and
 * startingFlag are the shared state that the click, back, restart and lifecycle handlers read.
 * onStart starts location updates, onResume registers the two broadcast receivers, and onStop
 * stops the push, clears uiHandler's queue and disconnects the socket.
 */
package com.rendatec.originlive;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.hardware.Camera.CameraInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.rendatec.originlive.alarmmanager.AlarmController;
import com.rendatec.originlive.baclivev2.adapter.LiveMsgAdapter;
import com.rendatec.originlive.baclivev2.base.BacBaseActivity;
import com.rendatec.originlive.baclivev2.base.MyApplication;
import com.rendatec.originlive.baclivev2.bean.HomeListJavaBean;
import com.rendatec.originlive.baclivev2.bean.InfoChannelResp;
import com.rendatec.originlive.baclivev2.bean.LiveAnchor;
import com.rendatec.originlive.baclivev2.bean.LiveMsg;
import com.rendatec.originlive.baclivev2.bean.PersonalInfoResp;
import com.rendatec.originlive.baclivev2.bean.RoomIdResp;
import com.rendatec.originlive.baclivev2.bean.StartLiveBean;
import com.rendatec.originlive.baclivev2.dialog.DialogFactory;
import com.rendatec.originlive.baclivev2.event.LiveFinishedEvent;
import com.rendatec.originlive.baclivev2.api.ApiRequests;
import com.rendatec.originlive.baclivev2.location.LocationHelper;
import com.rendatec.originlive.baclivev2.util.AppUtils;
import com.rendatec.originlive.baclivev2.util.BitmapUtils;
import com.rendatec.originlive.baclivev2.util.ImageOptions;
import com.rendatec.originlive.baclivev2.util.ImageUtils;
import com.rendatec.originlive.baclivev2.util.KeyboardUtils;
import com.rendatec.originlive.baclivev2.util.LiveInfoStore;
import com.rendatec.originlive.baclivev2.util.Logger;
import com.rendatec.originlive.baclivev2.util.PrefsStore;
import com.rendatec.originlive.baclivev2.util.SharedPrefs;
import com.rendatec.originlive.baclivev2.util.TextFilter;
import com.rendatec.originlive.baclivev2.util.TimeUtils;
import com.rendatec.originlive.baclivev2.util.ToastUtils;
import com.rendatec.originlive.baclivev2.util.WeChatShare;
import com.rendatec.originlive.baclivev2.views.MyImageView;
import com.rendatec.originlive.baclivev2.views.SharePopupHelper;
import com.rendatec.originlive.baclivev2.views.cropimage.CropImage;
import com.rendatec.originlive.api.LiveApiClient;
import com.baidu.location.BDLocationListener;
import com.github.nkzawa.emitter.Emitter;
import com.github.nkzawa.socketio.client.Socket;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import nativeInterface.CameraPreviewInterface;
import nativeInterface.CameraSurfaceView;

import org.json.JSONObject;

/**
 * Handler.Callback receives the orientation messages from OrientationListener, NetInfoListener
 * delivers the native connect results to onInfo, and RestartCallback lets the surface view ask for
 * a new push through liveRestartNotify.
 */
public class LiveActivity_VOA extends BacBaseActivity implements
		Handler.Callback, View.OnClickListener,
		CameraPreviewInterface.NetInfoListener,
		CameraSurfaceView.RestartCallback {
	/**
	 * Static, so it outlives this instance. It becomes true only in onInfo(1) while pendingStart
	 * is set, and stopLive and the failure paths of onInfo clear it. The back, settings and
	 * restart handlers branch on it.
	 */
	public static boolean	living		= false;

	/**
	 * Taken from CameraPreviewInterface.getInstance() in initViews. initViews, restartPreview,
	 * onResume and onRestart each call init on it, and restartPreview and onRestart call doDestroy
	 * first.
	 */
	CameraPreviewInterface		cameraPreview;
	@ViewInject(R.id.camera_surfaceview)
	CameraSurfaceView			cameraSurface;
	@ViewInject(R.id.livesurface_layout)
	RelativeLayout			livesurfaceLayout;
	@ViewInject(R.id.my_live_inputview)
	LinearLayout			inputView;
	@ViewInject(R.id.my_live_share_wechat)
	ImageView					shareWechatIcon;
	@ViewInject(R.id.my_live_share_friends)
	ImageView					shareFriendsIcon;
	@ViewInject(R.id.my_live_network_Location)
	ToggleButton				networkLocationToggle;
	@ViewInject(R.id.my_live_record_live)
	ToggleButton				recordToggle;
	@ViewInject(R.id.my_live_start_live)
	Button					startButton;
	@ViewInject(R.id.my_live_launch_live)
	Button					launchButton;

	@ViewInject(R.id.status_time)
	Chronometer				statusTime;							// 已开播时间
	@ViewInject(R.id.status_wifi)
	ImageView					statusWifi;
	@ViewInject(R.id.image_mute_dialog)
	ImageView					muteDialogImage;
	@ViewInject(R.id.image_livemain_mute)
	ImageView					muteButton;
	@ViewInject(R.id.image_livemain_light)
	ImageView					lightButton;
	@ViewInject(R.id.image_livemain_switchcamera)
	ImageView					switchCameraButton;
	@ViewInject(R.id.image_livemain_share)
	ImageView					shareButton;
	@ViewInject(R.id.image_livemain_mute1)
	ImageView					muteButton1;
	@ViewInject(R.id.image_livemain_light1)
	ImageView					lightButton1;
	@ViewInject(R.id.image_livemain_switchcamera1)
	ImageView					switchCameraButton1;
	@ViewInject(R.id.image_livemain_setting1)
	ImageView					settingButton;
	@ViewInject(R.id.my_live_live_name)
	EditText				liveNameEdit;
	@ViewInject(R.id.text_order_position)
	TextView liveAddressEdit;

	@ViewInject(R.id.rl_signal_interrupt)
	RelativeLayout			signalInterruptLayout;			// 信号中断布局
	@ViewInject(R.id.tv_signal_exit)
	TextView					signalExitText;
	@ViewInject(R.id.rl_living_view)
	RelativeLayout			livingViewLayout;
	@ViewInject(R.id.iv_anchor_head)
	MyImageView				anchorHead;
	@ViewInject(R.id.tv_online_count)
	TextView					onlineCountText;
	@ViewInject(R.id.tv_rose_count)
	TextView					roseCountText;
	@ViewInject(R.id.lv_visitors_msg)
	ListView					visitorsList;
	@ViewInject(R.id.iv_close)
	ImageView					closeButton;
	@ViewInject(R.id.my_live_close)
	ImageView					closeImage;

	@ViewInject(R.id.my_live_img_select_head)
	ImageView					selectHeadImage;
	@ViewInject(R.id.my_live_img_head)
	ImageView					headImage;
	@ViewInject(R.id.tv_room_id)
	TextView					roomIdText;

	@ViewInject(R.id.my_live_live_number)
	ImageView					liveNumberImage;

	@ViewInject(R.id.progress_bar_layout)
	LinearLayout				progressLayout;
	@ViewInject(R.id.progress_bar)
	ProgressBar				progressBar;
	@ViewInject(R.id.progress_title)
	TextView					progressTitle;
	Dialog						avatarDialog, settingDialog, finishDialog;
	private Dialog				shareDialog;
	private SensorManager		sensorManager;
	private Sensor				orientationSensor;
	NetworkInfo					networkInfo;
	LiveAnchor					anchor;
	/**
	 * This class reads each flag and resets it to false after re-initialising the preview, but it
	 * never sets either one to true itself.
	 */
	boolean						reinitOnResume, reinitOnRestart;
	/**
	 * finishLive clears flagW and flagAp when the anchor leaves the live.
	 */
	private boolean				flagW				= true;
	private boolean				flagX				= true;
	private boolean				flagAp				= true;
	HomeKeyReceiver3			homeKeyReceiver;
	ConnectivityManager			connectivityManager;
	MyApplication				app					= null;
	StartLiveBean				anchorBean;
	/**
	 * Timestamps used only in log output here: onNewIntent sets time1 when a live id arrives, and
	 * onInfo sets time4 on connect and logs time4 - time3.
	 */
	long						time1, time2, time3, time4;
	LiveMsg					liveMsg;

	Socket						socket;

	List<LiveMsg>				msgList				= new ArrayList<>();
	LiveMsgAdapter				visitorAdapter;

	private IWXAPI				wxApi;

	Gson					gson;

	private SharedPreferences	baclivePrefs;
	private PrefsStore			orderPrefs;
	SharedPreferences			alarmPrefs;
	private LocationHelper			locationHelper;
	private boolean				hasOrder;

	// 自定义广播
	IntentFilter				intentFilter;
    long startClickTime;
    /**
     * Kept as a string so finishLive can pass it as the "Person" extra; it stays "0" if
     * updateCounts never received a non-negative online count.
     */
    private String onlineCountValue = "0";
    private String liveName;
    String pushAddr, coverPath = null, imagePath, sharedAddr;
    String uploadUrl = "http://img.example:8080/upload";
    private String sharePath;
    /**
     * Passed unchanged as the last argument of createLive; the record toggle's listener may change
     * it.
     */
    String playUrlM3u8 = "", playUrlRtmp = "", recordFlag = "1";
	private View overlayView = null;
	private ImageView overlayImage = null;
	private Button overlayButton = null;
	private TextView overlayText = null;
	private TextView overlayText2 = null;
	private String				liveRate, liveWatchPersons;
	private static final int	MSG_ORIENTATION_CHANGED = 1;
	private int					orientationValue	= 0;
	/**
	 * Updated by handleMessage from the sensor angle. It defaults to 90, the same value
	 * startPreview passes to cameraPreview.start.
	 */
	private int					rotation			= 90;
	private OrientationListener	orientationListener;
	/**
	 * Flipped by each switch-camera click. restartPreview reads it after re-initialising, so a
	 * resolution change keeps the camera side the anchor chose.
	 */
	private boolean				frontCamera			= false;
	private SharePopupHelper			sharePopupHelper;
	private int					retryCount			= 0;
	private long				lastTime			= 0;
	private Handler				handler				= null;
	/**
	 * Seeded from MyApplication in initViews and overwritten by applyResolution. Every
	 * cameraPreview.init call reads these four values, so they must be current before any re-init.
	 */
	private int					captureWidth, captureHeight, captureKbps,
								captureFps;
	boolean					startingFlag		= false;
	/**
	 * The share toggles in onClick set 0 or 1, and they set 2 when the active toggle is switched
	 * off, meaning no share target.
	 */
	int							shareMode			= 2;						// 0为只分享到微信,1为只分享到朋友圈

	private boolean				wechatShareOn		= false;
	private boolean				friendsShareOn		= false;
	/**
	 * liveRestartNotify sets 2 before restarting the push, and finishLive sets 4.
	 */
	int							liveState			= 1;						// 1为初建,2为断线重连,4为主动退出

	/**
	 * Set by startPreview before the native connect result arrives. onInfo(1) reads it to tell a
	 * requested connection, which becomes living, from an unrequested one, which is stopped.
	 */
	boolean					pendingStart		= false;

	private final String		captureFpsKey		= "capture_fps";
	private final String		captureKbpsKey		= "capture_kbps";

	/**
	 * Index 0, 1 or 2, matching the cases of applyResolution; changeDefinition compares against it
	 * to skip a restart for the same choice.
	 */
	private int	definition = 0;

	String						infoText			= null;

	String						locationName		= "";

	/**
	 * Fallback for requestRoom when no avatar path is cached; AvatarInfoCallback handles the
	 * response.
	 */
	private void loadPersonalInfo() {
		ApiRequests.fetchPersonalInfo(new AvatarInfoCallback(this, PersonalInfoResp.class));
	}

	/**
	 * Hides the progress and input layouts whatever value is passed, then shows or hides the
	 * living layout. Only VISIBLE starts the elapsed-time chronometer and attaches its tick
	 * listener.
	 */
	private void setLiveViewVisible(int visible) {
		progressLayout.setVisibility(View.GONE);
		livingViewLayout.setVisibility(visible);
		inputView.setVisibility(View.GONE);
		if (visible == View.VISIBLE) {
			statusTime.start();
			statusTime
					.setOnChronometerTickListener(new ChronometerTickListener(this));
		}
	}


	/**
	 * The chosen file path is stored as the image view's tag, so later code can read the cover
	 * path from the view. The bitmap is decoded down to the view's current size rather than at
	 * full resolution.
	 */
	private void handleImageResult(int resultCode, Intent data) {
		if(resultCode == Activity.RESULT_OK && data != null) {
			String path = data.getStringExtra("image-path");
			headImage.setTag(path);
			headImage.setImageBitmap(
					BitmapUtils.decodeSampledBitmap(path, headImage.getWidth(), headImage.getHeight()));
		}
	}

	/**
	 * The avatar comes from the cached path when one exists, otherwise from a personal-info
	 * request. The room-id request runs either way and passes both play URLs on to
	 * LiveRoomIdCallback.
	 */
	private void requestRoom(final String playUrlM3u8, final String playUrlRtmp, final String liveId) {
		String path = SharedPrefs.getString("avatar_path", "");
		if(!TextUtils.isEmpty(path)) {
			ImageLoader.getInstance().displayImage(path, anchorHead, ImageOptions.getAvatarOptions());
		} else {
			loadPersonalInfo();
		}
		ApiRequests.fetchRoomId(liveId, new LiveRoomIdCallback(this, RoomIdResp.class, playUrlM3u8, playUrlRtmp));
	}

	/**
	 * pendingStart is set even when pushAddr is still null, and in that case nothing else happens.
	 * With an address, the living view is shown, a room is requested only when no socket exists
	 * yet, and the push starts. The live id passed on is app.getLiveTitle(), which onNewIntent
	 * stores from the "liveid" extra.
	 */
	void startPreview(boolean isRestart) {
		pendingStart = true;
		if (pushAddr != null) {
			setLiveViewVisible(View.VISIBLE);
			if(socket == null){
				requestRoom(playUrlM3u8, playUrlRtmp, app.getLiveTitle());
			}
			cameraPreview.start(pushAddr, 90);
		}
	}

	/**
	 * Maps a definition index to a preset. For example, 1 gives 640x480 at 15 fps and 450 kbps. An
	 * index outside 0 to 2 matches no case, so the current capture fields are kept and reported
	 * again to onPrepared.
	 */
	private Point applyResolution(int definition) {
		switch (definition) {
		case 0:
			captureWidth = 320;
			captureHeight = 240;
			captureFps = 12;
			captureKbps = 250;
			break;
		case 1:
			captureWidth = 640;
			captureHeight = 480;
			captureFps = 15;
			captureKbps = 450;
			break;
		case 2:
			captureWidth = 1280;
			captureHeight = 720;
			captureFps = 20;
			captureKbps = 800;
			break;
		}
		cameraPreview.onPrepared(captureWidth, captureHeight, captureFps, captureKbps);
		return new Point(captureWidth, captureHeight);
	}

	/**
	 * The capture fields must be updated by applyResolution before restartPreview, because the
	 * re-init reads them. definition is stored last, so passing the current index does nothing.
	 */
	final void changeDefinition(int modeIndex) {
		if (definition != modeIndex) {
			applyResolution(modeIndex);
			restartPreview();
			definition = modeIndex;
		}
	}


	/**
	 * liveMsg must already hold data. A negative count is skipped and the old text stays; for
	 * example, a room_online_users value of -1 leaves both onlineCountText and onlineCountValue
	 * unchanged.
	 */
	final void updateCounts() {
		if (liveMsg.data.room_reviced_flowers >= 0) {
			roseCountText.setText(""+ liveMsg.data.room_reviced_flowers);
		}
		if (liveMsg.data.room_online_users >= 0) {
			onlineCountValue = ""+ liveMsg.data.room_online_users;
			onlineCountText.setText(String.format(
					getString(R.string.con_count),
					liveMsg.data.room_online_users));
		}
	}

	private RadioGroup.OnCheckedChangeListener getCheckedListener() {
		return new ResolutionCheckListener(this);
	}

	/**
	 * signalExitText is not bound here; it gets its listener only when onInfo reports a timeout.
	 */
	private void bindClickListeners() {
		shareWechatIcon.setOnClickListener(this);
		shareFriendsIcon.setOnClickListener(this);
		startButton.setOnClickListener(this);
		muteButton.setOnClickListener(this);
		lightButton.setOnClickListener(this);
		switchCameraButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		muteButton1.setOnClickListener(this);
		lightButton1.setOnClickListener(this);
		switchCameraButton1.setOnClickListener(this);
		settingButton.setOnClickListener(this);
		livesurfaceLayout.setOnClickListener(this);
		launchButton.setOnClickListener(this);
		closeImage.setOnClickListener(this);
		selectHeadImage.setOnClickListener(this);
		closeButton.setOnClickListener(this);
		recordToggle.setOnCheckedChangeListener(
				new VoaCheckedChangeListener(this));
	}

	/**
	 * Opens the cropper on the file at imagePath with a 225:120 box, rotated by the given degrees.
	 * Its result returns to onActivityResult as request code 9.
	 */
	private void startCropImage(int rotation) {
		Intent intent = new Intent(this, CropImage.class);
		// 图片路径
		intent.putExtra("image-path", imagePath);
		intent.putExtra("scale", true);
		intent.putExtra("DEGREE", rotation);
		// 裁剪框的比例
		intent.putExtra("aspectX", 225);
		intent.putExtra("aspectY", 120);

		startActivityForResult(intent, 9);
	}

	/**
	 * Copies the returned content Uri into the imagePath file so the cropper can work on a plain
	 * file, then starts the crop with that file's EXIF rotation. Any exception is printed, and
	 * then no crop is started.
	 */
	private void saveCroppedImage(Intent data) {
		try {
			Uri mImageCaptureUri = data.getData();
			InputStream inputStream = getContentResolver()
					.openInputStream(mImageCaptureUri);
			FileOutputStream fileOutputStream = new FileOutputStream(
					new File(imagePath));
			AppUtils.copyStream(inputStream, fileOutputStream);
			fileOutputStream.close();
			inputStream.close();
			startCropImage(ImageUtils.getExifRotation(imagePath));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void loadChannelInfo(String liveId) {
		ApiRequests.fetchChannelInfo(liveId,
				new ChannelInfoCallback(this, InfoChannelResp.class));
	}

	/**
	 * Sets up the adapter and preferences first, then everything in the try block in order:
	 * services, share API, capture values, handler, preview. An exception part way through prints
	 * its trace and skips the remaining steps.
	 */
	private void initViews() {
		locationName = getResources().getString(R.string.default_location);
		visitorAdapter = new LiveMsgAdapter(this);
		visitorsList.setAdapter(visitorAdapter);
		baclivePrefs = getSharedPreferences("baclivev2", Context.MODE_PRIVATE);
		// A stored setting of 1, 2 or 3 becomes index 0, 1 or 2, and any other value leaves index
		// 0. The width check further down assigns definition again once the try block reaches it.
		int pref = SharedPrefs.getInt("definition_set", 1);
		switch (pref) {
		case 1:
			definition = 0;
			break;
		case 2:
			definition = 1;
			break;
		case 3:
			definition = 2;
			break;
		}
		orderPrefs = new PrefsStore();
		alarmPrefs = getApplicationContext().getSharedPreferences("ALARM", Context.MODE_PRIVATE);

		try {
			connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
			homeKeyReceiver = new HomeKeyReceiver3(this);
			intentFilter = new IntentFilter("close_living");
			wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
			wxApi.registerApp("YOUR_WECHAT_APP_ID");
			
			wifiManager = (WifiManager)getSystemService(Context.WIFI_SERVICE);
			app = MyApplication.getInstance();
			captureHeight = app.getCaptureHeight();
			captureWidth = app.getCaptureWidth();
			captureKbps = app.getCaptureKbps();
			captureFps = app.getCaptureFps();

			// The handler must exist before onCreate calls registerOrientationSensor, which passes
			// it to OrientationListener.
			handler = new Handler(this);
			app.setPushing(true);

			// The presets' widths: 320 gives 0, 640 gives 1, and any other width gives 2.
			if (app.getCaptureWidth() == 320) {
				definition = 0;
			} else if (app.getCaptureWidth() == 640) {
				definition = 1;
			} else {
				definition = 2;
			}
			liveWatchPersons = getResources().getString(R.string.live_watch_persons);
			liveRate = getResources().getString(R.string.live_rate);

			cameraSurface.setRestartCallback(this);
			// The preview must be initialised before PortraitScale and the listener are set;
			// restartPreview, onResume and onRestart repeat the same sequence.
			cameraPreview = CameraPreviewInterface.getInstance();


			cameraPreview.init(this, this.livesurfaceLayout, cameraSurface,
					captureWidth, captureHeight, captureFps, captureKbps);

			/* 竖屏设置 */
			cameraPreview.PortraitScale();

			cameraPreview.setNetInfoListener(this);
			
			
			// Sends the launch intent through the same path as later intents, so a live id or an
			// order push address given at launch starts the live immediately.
			onNewIntent(getIntent());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 弹出退出直播对话框
	 */
	private void showFinishDialog() {

		// The dialog is built once and reused on later calls.
		if (finishDialog == null) {
			String message = getString(R.string.finish_live);
			
			finishDialog =	DialogFactory.showTwoButtonDialog(LiveActivity_VOA.this, message, "", "",
					new DialogConfirmCallback(this), null);
		}
		finishDialog.show();
	}

	/**
	 * 删除直播，取消闹铃，结束直播
	 */
	final void finishLive() {
		// 删除直播列表中的该直播
		if (!AlarmController.getInstance().enabled) {
			// The server delete, the cleared live info, the cancelled alarm and the "alarm" =
			// false flag happen only while AlarmController is disabled. onNewIntent disables it
			// when an order push address arrives, and onStop enables it again.
			LiveApiClient.getInstance().deleteLive(null, "del_live",
					app.getLiveTitle());
			// 清除直播信息
			LiveInfoStore.getInstance().clearLiveInfo();
			// 取消闹钟
			AlarmController.getInstance().cancelAlarm(
					getApplicationContext());
			// 设置标志隐藏闹钟
			SharedPreferences.Editor editor = alarmPrefs.edit();
			editor.putBoolean("alarm", false);
			editor.commit();
		}
		liveState = 4;
		flagW = false;
		flagAp = false;
		
		// The event is posted before LiveEndActivity starts. The viewer count and the rose count
		// shown on screen go with it as extras.
		MyApplication.getInstance().getEventBus().post(new LiveFinishedEvent());
		Intent intent = new Intent(this, LiveEndActivity.class);
		// 观看人数
		intent.putExtra("Person", onlineCountValue);
		// 收到玫瑰数
		intent.putExtra("received_rose_count", roseCountText.getText().toString()
				+ "");
		startActivity(intent);
		finish();

	}

	/**
	 * disconnectSocket removes this listener for both "connect_error" and "connect_timeout".
	 */
	Emitter.Listener connectErrorListener = new ConnectListener(this);


	Emitter.Listener timeoutListener = new DisconnectListener(this);

	Emitter.Listener connectedListener = new JoinListener(this);

	private Emitter.Listener connectTimeoutListener = new VoaConnectListener(this);

	// 系统通知
	Emitter.Listener sysListener = new VoaMessageListener(this);

	/**
	 * When an anchor is known, its JSON form is sent as "leave" before disconnecting; a JSON error
	 * is printed and the disconnect still happens. Setting socket to null makes the next
	 * startPreview request a room again.
	 */
	private void disconnectSocket() {
		if (socket != null) {
			if (anchor != null) {
				String userStr = new Gson().toJson(anchor);
				Log.d("LiveActivity_VOA", "userStr:" + userStr);
				try {
					JSONObject leaveData = new JSONObject(userStr);
					socket.emit("leave", leaveData);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			socket.disconnect();
			socket.off("connect_error", connectErrorListener);
			socket.off("connect_timeout", connectErrorListener);
			socket.off("sys", sysListener);
			socket.off("connect", connectedListener);
			socket = null;
		}
	}


	/**
	 * 关闭推流
	 */
	private void stopLive() {
		// The native stop runs only if a push is live or pending. Both flags are cleared
		// afterwards either way, so a second call does nothing native.
		app.setRecording(true);
		Log.i("vivi",living+"stop"+pendingStart);
		if (living || pendingStart) {
			cameraPreview.stop();
		}
		living = false;
		pendingStart = false;

	}

	// 信号状态更新
	final void updateSignalIcon() {
		// The icon thresholds are one third and two thirds of the stored bitrate. For example, at
		// 450 kbps they are 150 and 300: a speed of 100 shows bad, 200 shows normal and 300 shows
		// good.
		float kbps = baclivePrefs.getInt("capture_kbps", 450);
		float lowSpeed = kbps / 3;
		float highSpeed = kbps / 3 * 2;

		float speed = cameraPreview.nativeGetUploadSpeed();
		Log.i("speed",String.valueOf(lowSpeed)+"/"+String.valueOf(highSpeed)+"/"+String.valueOf(kbps)+"/"+String.valueOf(speed));
		if (speed < lowSpeed) {
			statusWifi.setImageResource(R.drawable.signal_bad);
		}
		if (speed >= lowSpeed && speed < highSpeed) {
			statusWifi.setImageResource(R.drawable.signal_normal);
		}
		if (speed >= highSpeed) {
			statusWifi.setImageResource(R.drawable.signal_good);
		}

	}

	/**
	 * Tears down the native preview and builds it again with the current capture fields. If the
	 * front camera was in use, it switches once more, because the re-init does not keep the camera
	 * side.
	 */
	private void restartPreview() {
		app.setPushing(true);
		cameraPreview.doDestroy();
		cameraPreview.init(this, this.livesurfaceLayout, cameraSurface,
				captureWidth, captureHeight, captureFps, captureKbps);

		if (frontCamera) {
			cameraPreview.switchCamera(new CameraSwitchListener3(this));
		}

		cameraPreview.PortraitScale();
		cameraPreview.setNetInfoListener(this);
		// Hiding and then reshowing the surface view makes it go through a hide and show cycle
		// after the re-init.
		cameraSurface.setVisibility(View.GONE);
		cameraSurface.setVisibility(View.VISIBLE);
	}

	/**
	 * Registers the accelerometer at UI rate; OrientationListener reports through handler, and
	 * onDestroy unregisters it.
	 */
	private void registerOrientationSensor() {
		sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		orientationSensor = sensorManager
				.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		orientationListener = new OrientationListener(this, handler);
		sensorManager.registerListener(orientationListener,
				orientationSensor, SensorManager.SENSOR_DELAY_UI);
	}

	private WifiManager wifiManager = null;

	/**
	 * A fresh imagePath is chosen on every call, so each capture or crop writes a new file, while
	 * the dialog itself is built once.
	 */
	private void showAvatarDialog() {
		imagePath = AppUtils.getImageFilePath();
		if (avatarDialog == null) {
			avatarDialog = DialogFactory
					.showImageSourceDialog(this,
							new MoreMenuClickListener2(this));
		}
		avatarDialog.show();
	}

	private void showSettingDialog() {
		if (settingDialog == null) {
			settingDialog = DialogFactory.showDefinitionDialog(
					this, getCheckedListener());
		}
		settingDialog.show();
	}

	/**
	 * Mode 0 shares to a chat, and any other value shares to the timeline. Because of the string
	 * concatenation, a null title, cover or address is sent as the text "null".
	 */
	public void shareLive(int mode) {
		boolean toTimeline = mode != 0;
		WeChatShare.shareWebpage(LiveActivity_VOA.this
				, new HomeListJavaBean.Data( ""+ liveName,"" +coverPath ,
						"" + sharedAddr), toTimeline);
	}

	/**
	 * Fades in while growing from scale 1.0 to 1.5, then fades out and shrinks once the first
	 * alpha animator ends. setDuration applies 1500 ms to each child, so the whole effect lasts
	 * about 3000 ms.
	 */
	public void playMuteAnimation() {
		ObjectAnimator enlargeAlpha = ObjectAnimator.ofFloat(muteDialogImage, "alpha", 0.0f, 1.0f);
		ObjectAnimator enlargeScaleY = ObjectAnimator.ofFloat(muteDialogImage, "scaleY", 1.0f, 1.5f);
		ObjectAnimator enlargeScaleX = ObjectAnimator.ofFloat(muteDialogImage, "scaleX", 1.0f, 1.5f);
		ObjectAnimator smallAlpha = ObjectAnimator.ofFloat(muteDialogImage, "alpha", 1.0f, 0.0f);
		ObjectAnimator smallScaleY = ObjectAnimator.ofFloat(muteDialogImage, "scaleY", 1.5f, 1.0f);
		ObjectAnimator smallScaleX = ObjectAnimator.ofFloat(muteDialogImage, "scaleX", 1.5f, 1.0f);
		AnimatorSet set = new AnimatorSet();
		set.playTogether(enlargeAlpha, enlargeScaleY, enlargeScaleX);
		set.play(smallAlpha).with(smallScaleY).with(smallScaleX).after(enlargeAlpha);
		set.setDuration(1500);
		set.start();
		set.addListener(new HideAnimatorListener2(this));
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case MSG_ORIENTATION_CHANGED:
			if (msg.arg1 > 45 && msg.arg1 < 135) {
				rotation = 180;
			} else if (msg.arg1 > 225 && msg.arg1 < 315) {
				rotation = 0;
			} else if (msg.arg1 > 135 && msg.arg1 < 225) {
				rotation = 270;
			} else if ((msg.arg1 > 315 && msg.arg1 < 360)
					|| (msg.arg1 > 0 && msg.arg1 < 45)) {
				rotation = 90;
			}
			return false;
		default:
			return false;
		}

	}

	@Override
	public void liveRestartNotify() {

		if (!living && !pendingStart) {
			liveState = 2;
			startPreview(false);
		}

	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 7:
				if(resultCode == Activity.RESULT_OK){
					startCropImage(ImageUtils.getExifRotation(imagePath));
				}
				break;
			case 8:
				if (resultCode == Activity.RESULT_OK) {
					saveCroppedImage(data);
				}
				break;
			case 9:
				//裁剪了头像后显示图片
				handleImageResult(resultCode, data);
				break;
			}
		}
	}

	@Override
	public void onBackPressed() {
		if (overlayView != null && overlayView.getVisibility() == View.VISIBLE) {
			overlayView.setVisibility(View.GONE);
		} else if (living) {
			showFinishDialog();
		} else {
			super.onBackPressed();
		}

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.my_live_share_wechat://微信
			// The two share toggles are exclusive: turning one on resets the other's icon and
			// flag, and turning either off sets shareMode to 2. Nothing changes if wxApi reports
			// the app is not installed.
			if (!wxApi.isWXAppInstalled()) {
				Toast.makeText(view.getContext(),
						R.string.weixin_not_installed, Toast.LENGTH_LONG)
						.show();
			} else {
				if (wechatShareOn) {
					shareWechatIcon
							.setImageResource(R.drawable.pre_live_wechat);
					shareFriendsIcon
							.setImageResource(R.drawable.pre_live_friends);
					shareMode = 2;
					wechatShareOn = false;
					ToastUtils.showToast(this, "微信分享已关闭");
				} else {
					shareWechatIcon
							.setImageResource(R.drawable.pre_live_wechat_clicked);
					shareFriendsIcon
							.setImageResource(R.drawable.pre_live_friends);
					shareMode = 0;
					wechatShareOn = true;
					friendsShareOn = false;
					ToastUtils.showToast(this, "微信分享已开启");
				}
			}
			break;
		case R.id.my_live_share_friends://分享
			if (!wxApi.isWXAppInstalled()) {
				Toast.makeText(view.getContext(),
						R.string.weixin_not_installed, Toast.LENGTH_LONG)
						.show();
			} else {
				if (friendsShareOn) {
					shareWechatIcon
							.setImageResource(R.drawable.pre_live_wechat);
					shareFriendsIcon
							.setImageResource(R.drawable.pre_live_friends);
					shareMode = 2;
					friendsShareOn = false;
					ToastUtils.showToast(this, "朋友圈分享已关闭");
				} else {
					shareWechatIcon
							.setImageResource(R.drawable.pre_live_wechat);
					shareFriendsIcon
							.setImageResource(R.drawable.pre_live_friends_clicked);
					shareMode = 1;
					friendsShareOn = true;
					wechatShareOn = false;
					ToastUtils.showToast(this, "朋友圈分享已开启");
				}
			}
			break;
		case R.id.my_live_start_live://开始直播
				// startingFlag blocks repeated start clicks. It is cleared when the title fails
				// the filter or when onInfo reports a native result.
				if (!startingFlag) {
					startingFlag = true;
					liveName = liveNameEdit.getText().toString().trim();
					// Any title that TextFilter would change is rejected rather than sent
					// filtered. A blank title becomes the default title instead.
					String filtered = TextFilter.filter(liveName);
						if (!liveName.equals(filtered)) {
							ToastUtils.showLongToast(getApplicationContext(), "标题不能含有特殊符号");
							startingFlag = false;
							return;
						}
					if(TextUtils.isEmpty(liveName)){
					  if(TextUtils.isEmpty(liveName))
						liveName="我的精彩直播";
					}


					//偷偷隐藏键盘
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					if (imm != null) {
						imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken()
								, 0);
					}
					// uiHandler is given message 1 and is also passed into createLive, so the
					// channel request reports back on the same handler. The request also carries
					// the formatted current time and the location text.
					uiHandler.sendEmptyMessage(1);
					startClickTime = System.currentTimeMillis();
					LiveApiClient.getInstance().createLive(uiHandler,	"new_channel",
							MyApplication.deviceId, liveName, "720P", 1,"",
							TimeUtils.formatDateTime(System.currentTimeMillis()), liveAddressEdit.getText().toString(),false, recordFlag);

				}


			break;
		case R.id.my_live_close:
			finish();

			break;
		case R.id.image_livemain_setting1://设置
			KeyboardUtils.hideKeyboard(this, liveNameEdit);
			if (living) {
				ToastUtils.showToast(this, R.string.live_playing);
			} else {
				// 分辨率选择框
				showSettingDialog();
			}
			break;
		case R.id.my_live_img_select_head://选择头像
			showAvatarDialog();
			InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			if (inputMethodManager != null) {
				inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
			}
			break;
		case R.id.btn_livemain_close:
		case R.id.iv_close://退出直播
			showFinishDialog();

			break;
		case R.id.image_livemain_share://分享
			 shareDialog = DialogFactory.showShareDialog(this, !TextUtils.isEmpty(sharePath) ?
								new HomeListJavaBean.Data( "" +liveName,"" +sharePath ,"" +sharedAddr)
								:new HomeListJavaBean.Data( "" +liveName,"" +coverPath ,"" +sharedAddr)  );
						if (!shareDialog.isShowing()) {
							shareDialog.show();
						}
			break;
		case R.id.tv_signal_exit://退出直播

			finishLive();
			break;
		case R.id.image_livemain_switchcamera1:
		case R.id.image_livemain_switchcamera://转摄像头
			// Both switch buttons are re-enabled only from VoaSwitchCameraListener, per the
			// comment below.
			if (frontCamera) {
				frontCamera = false;
			} else {
				frontCamera = true;
			}
			// Both switch buttons stay unclickable until VoaSwitchCameraListener runs, so switches
			// cannot overlap.
			switchCameraButton.setClickable(false);
			switchCameraButton1.setClickable(false);
			cameraPreview.switchCamera(new VoaSwitchCameraListener(this));
			break;
		case R.id.image_livemain_light1:
		case R.id.image_livemain_light://闪光灯
			// Flash toggling is ignored unless the back camera is active. The on or off state
			// lives in MyApplication, so onResume can restore the icons.
			if (cameraPreview.id != CameraInfo.CAMERA_FACING_BACK) {
				break;
			}
			boolean open = !app.isOpenLight();
			app.setOpenLight(open);
			if (open) {
				lightButton.setImageResource(R.drawable.btn_light_on);
				lightButton1.setImageResource(R.drawable.btn_light_on);
			} else {
				lightButton.setImageResource(R.drawable.btn_light_off);
				lightButton1.setImageResource(R.drawable.btn_light_off);
			}

			cameraPreview.openLight(open);
			break;
		case R.id.image_livemain_mute1:
		case R.id.image_livemain_mute://静音
			// Both mute buttons are disabled before the toggle; this method does not enable them
			// again. The mute state is stored in MyApplication and sent to native code as 1 or 0.
			muteButton.setEnabled(false);
			muteButton1.setEnabled(false);
            boolean mute = !app.isMute();
			if(mute == true) {
				muteDialogImage.setVisibility(View.VISIBLE);
				muteButton.setImageResource(R.drawable.btn_voice_no);
				muteButton1.setImageResource(R.drawable.btn_voice_no);
				muteDialogImage.setImageResource(R.drawable.voice_off2x);
				playMuteAnimation();

			}else {
				muteButton.setImageResource(R.drawable.btn_voice);
				muteButton1.setImageResource(R.drawable.btn_voice);
				 muteDialogImage.setVisibility(View.VISIBLE);
				 muteDialogImage.setImageResource(R.drawable.voice_on2x);
				playMuteAnimation();
			}
			app.setMute(mute);
			cameraPreview.nativeSetAudioMute(mute ? 1 : 0);
			break;
			case R.id.livesurface_layout:
			if (living) {
			}
			break;
		case R.id.my_live_launch_live:
				// With a pending order this only opens the order list. Otherwise location updates
				// stop before DelayedLaunchThread starts.
				if (hasOrder) {
					startActivity(new Intent(LiveActivity_VOA.this, OrderListActivity.class));
				} else {
					//停止定位回调
					locationHelper.removeListener(locationListener);
					locationHelper.stop();
					new DelayedLaunchThread(this).start();
				}
			break;
		}

	}

	@Override
	public void onInfo(int info) {
		startingFlag = false;
		switch (info) {
		case 1:
			Logger.logWarning("LiveActivity_VOA", "CameraPreviewInterface NOTIFY_CONNECT_OK");
			// A connection that was requested becomes live. The alarm is cancelled only if the
			// living view is not already on screen.
			if (pendingStart) {
				time4 = System.currentTimeMillis();
				Log.w("LiveActivity_VOA", "time4:" + time4);
				Log.e("LiveActivity_VOA", "time4-time3:" + (time4 - time3));
				living = true;
				if (livingViewLayout.getVisibility() != View.VISIBLE) {
					AlarmController.getInstance().cancelAlarm(
							getApplicationContext());
				}
				if (liveState == 2) {
				}
				break;
			}
			// A connect report with no pending start is treated as unwanted: the flags are
			// cleared, the living view is hidden and the push is stopped.
			living = false;
			pendingStart = false;
			setLiveViewVisible(View.GONE);
			cameraPreview.stop();
			break;
		case 2:
			// 连接超时后，停止直播, 显示超时画面
			cameraPreview.stop();
			living = false;
			setLiveViewVisible(View.GONE);
			signalInterruptLayout.setVisibility(View.VISIBLE);
			signalExitText.setOnClickListener(this);
			if (pendingStart) {
				ToastUtils.showToast(this, R.string.connect_timeout);
			}
			pendingStart = false;
			break;
		}
	}




	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// The push address is taken only while the "orderstate" preference is set, and taking it
		// clears that preference, so the same order is not started twice.
		if (orderPrefs.getBoolean("orderstate", false)) {
			String address = intent.getStringExtra("pushAddr");
			coverPath = intent.getStringExtra("orderImagePath");
			liveName = intent.getStringExtra("livename");
			sharedAddr = intent.getStringExtra("sharedAddr");
			if (address != null) {
				orderPrefs.putBoolean("orderstate", false);
				pushAddr = address;
				inputView.setVisibility(View.GONE);
				// uiHandler receives message 291 after 30 seconds unless onStop clears the queue
				// first.
				uiHandler
						.sendEmptyMessageDelayed(291, 30 * 1000);
				progressLayout.setVisibility(View.VISIBLE);
				progressBar = null;
				progressTitle.setText("正在启动直播，请稍候……");
				// With AlarmController disabled, a later finishLive also deletes the live and
				// cancels the alarm.
				AlarmController.getInstance().enabled = false;
			}
		}
		String liveid = intent.getStringExtra("liveid");
		liveName = intent.getStringExtra("livename");
		if(TextUtils.isEmpty(liveName)){
			liveName="我的精彩直播";
		}
        Log.i("vivi",liveid+"asdasd"+liveName);
		// A live id is saved as the app's live title, which startPreview later passes to
		// requestRoom, and the channel info request starts.
		if (!TextUtils.isEmpty(liveid)) {
			time1 = System.currentTimeMillis();
			Log.w("LiveActivity_VOA", "time1:" + time1);
			inputView.setVisibility(View.GONE);
			progressLayout.setVisibility(View.VISIBLE);
			progressTitle.setText("正在启动直播，请稍候……");
			app.setLiveTitle(liveid);
			loadChannelInfo(liveid);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		unregisterReceiver(closeReceiver);
		unregisterReceiver(homeKeyReceiver);
		if (sharePopupHelper != null) {
			sharePopupHelper.dismissPopup();
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		if (reinitOnResume) {
			cameraPreview.init(this, this.livesurfaceLayout, cameraSurface,
					captureWidth, captureHeight, captureFps, captureKbps);
			cameraPreview.PortraitScale();
			cameraPreview.setNetInfoListener(this);
			reinitOnResume = false;
		}
		if (app.isOpenLight()) {
			lightButton.setImageResource(R.drawable.btn_light_on);
			lightButton1.setImageResource(R.drawable.btn_light_on);
		} else {
			lightButton1.setImageResource(R.drawable.btn_light_off);
			lightButton.setImageResource(R.drawable.btn_light_off);
		}
		// The order badge and the launch button's branch follow this preference each time the
		// screen resumes.
		hasOrder = orderPrefs.getBoolean("orderstate", false);
		if (hasOrder) {
			liveNumberImage.setVisibility(View.VISIBLE);
		} else {
			liveNumberImage.setVisibility(View.GONE);
		}

		registerReceiver(closeReceiver, intentFilter);
		// the home and recent-apps keys, the broadcast HomeKeyReceiver3 reads
		registerReceiver(homeKeyReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));

	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Only on the one device model named here, and only when requested, is the preview torn
		// down and rebuilt after a restart.
		if (Build.MODEL.equals("MI 2A") && reinitOnRestart) {
			cameraPreview.doDestroy();
			cameraPreview.init(this, this.livesurfaceLayout, cameraSurface,
					captureWidth, captureHeight, captureFps, captureKbps);
			cameraPreview.PortraitScale();
			cameraPreview.setNetInfoListener(this);
			cameraSurface.setVisibility(View.GONE);
			cameraSurface.setVisibility(View.VISIBLE);
			reinitOnRestart = false;
		}
	}

	private BDLocationListener locationListener = new LocationReceiveListener(this);

	@Override
	protected void onStart() {
		super.onStart();
		locationHelper = app.getLocationHelper();
		// 注册监听函数
		locationHelper.addListener(locationListener);
		// 默认option
		locationHelper.setOption(locationHelper.getDefaultOption());
		// 启动位置定位
		locationHelper.start();
		networkLocationToggle.setOnCheckedChangeListener(
				new NetworkSwitchListener3(this));
	}

	@Override
	protected void onStop() {
		// The order matters: the alarm is enabled again before stopLive, and queued uiHandler
		// messages such as the delayed 291 are dropped before the socket is closed.
		super.onStop();
		app.setOpenLight(false);
		locationHelper.removeListener(locationListener);
		locationHelper.stop();
		AlarmController.getInstance().enabled = true;
		stopLive();
		uiHandler.removeCallbacksAndMessages(null);
		disconnectSocket();
	}

	/**
	 * Receives the start-click message, the channel request results and the delayed 291 message;
	 * onStop empties its queue.
	 */
	Handler uiHandler =  new LiveStatusHandler(this);

	/**
	 * 关闭直播的广播
	 */
	private BroadcastReceiver closeReceiver = new FinishOnReceiveReceiver(this);




	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate, presumably so the base activity sees it while creating the
		// window.
		tintStatusBar = false;
		super.onCreate(savedInstanceState);
		// Keeps the screen on for as long as this activity's window is shown.
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_live_voa);
		ViewUtils.inject(this);
		initViews();
		bindClickListeners();
		// registerOrientationSensor must run after initViews, which creates the handler it passes
		// to OrientationListener.
		registerOrientationSensor();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// registered in onCreate
		sensorManager.unregisterListener(orientationListener);
		try {
			// The native teardown is wrapped, so an exception there is printed instead of being
			// thrown from onDestroy.
			cameraPreview.doDestroy();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
