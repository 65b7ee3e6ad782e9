/*
 * Runs the broadcaster's live screen. It previews the camera through CameraPreviewInterface and
 * either creates a live channel on the server or reuses a push address passed in the intent. It
 * then pushes the stream and reports channel status changes through LiveApiClient. A tap on the
 * start button either calls startPush directly or sends a create request whose reply arrives on
 * liveHandler. The native layer then calls onInfo with connect success or failure, which sets
 * isLive and isPushing, shows the status bar and restores the panels. The shared flags isLive,
 * isPushing, liveState, reportChannelStatus and reportOnDestroy decide which status report each
 * lifecycle callback or click sends, and sensor, location and receiver listeners are added and
 * removed in matching lifecycle pairs.
 */
package com.rendatec.originlive;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera.CameraInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewStub;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.rendatec.originlive.alarmmanager.AlarmController;
import com.rendatec.originlive.api.LiveApiClient;
import com.rendatec.originlive.baclivev2.base.MyApplication;
import com.rendatec.originlive.baclivev2.bean.StartLiveBean;
import com.rendatec.originlive.baclivev2.location.LocationHelper;
import com.rendatec.originlive.baclivev2.util.AppConfig;
import com.rendatec.originlive.baclivev2.util.BitmapUtils;
import com.rendatec.originlive.baclivev2.util.ImagePicker;
import com.rendatec.originlive.baclivev2.util.LiveInfoStore;
import com.rendatec.originlive.baclivev2.util.Logger;
import com.rendatec.originlive.baclivev2.util.StorageUtils;
import com.rendatec.originlive.baclivev2.util.TextFilter;
import com.rendatec.originlive.baclivev2.util.ThreadUtils;
import com.rendatec.originlive.baclivev2.util.TimeUtils;
import com.rendatec.originlive.baclivev2.util.ToastUtils;
import com.rendatec.originlive.baclivev2.views.SharePopupHelper;
import com.baidu.location.BDLocationListener;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXVideoObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import nativeInterface.CameraPreviewInterface;
import nativeInterface.CameraPreviewInterface.NetInfoListener;
import nativeInterface.CameraSurfaceView;
import nativeInterface.CameraSurfaceView.RestartCallback;

/**
 * Acts as its own Handler callback for orientation messages, click listener for every button,
 * native network-info listener and surface restart callback, so all of these events run on this
 * one object.
 */
public class MyLiveActivity extends Activity implements Handler.Callback, View.OnClickListener,
        NetInfoListener, RestartCallback {
    private RelativeLayout surfaceLayout;
    private LocationHelper locationHelper;

    /**
     * Static, so it is shared by every instance of this activity. It becomes true only after the
     * native layer reports a successful connection while pushing, and onStop, connection failure
     * and a late connect reset it.
     */
    public static boolean isLive = false;
    CameraPreviewInterface cameraPreview;
    @ViewInject(R.id.camera_surfaceview)
    CameraSurfaceView cameraSurfaceView;
    private OrientationListener orientationListener;
    private Sensor orientationSensor;
    private SensorManager sensorManager;
    /**
     * Set only from the "pushAddr" intent extra in initViews. When it stays null, startPush sets
     * its flags but never starts the stream.
     */
    String pushAddr;
    StartLiveBean liveBean;
    /**
     * True when a push address came with the intent; it then hides the title input and makes the
     * head image and record toggle ignore taps.
     */
    private boolean hasPushAddr;

    @ViewInject(R.id.my_live_share_wechat)
    ImageView shareWechatView;
    @ViewInject(R.id.my_live_share_friends)
    ImageView shareFriendsView;
    @ViewInject(R.id.my_live_start_live)
    ImageView startLiveView;
    @ViewInject(R.id.image_livemain_mute)
    ImageView muteView;
    @ViewInject(R.id.image_livemain_light)
    ImageView lightView;
    @ViewInject(R.id.image_livemain_switchcamera)
    ImageView switchCameraView;
    @ViewInject(R.id.my_live_live_name)
    EditText liveNameInput;
    @ViewInject(R.id.text_order_position)
    TextView orderPositionView;
    @ViewInject(R.id.progress_bar_layout)
    LinearLayout progressBarLayout;
    @ViewInject(R.id.progress_bar)
    ProgressBar progressBar;
    @ViewInject(R.id.progress_title)
    TextView progressTitleView;
    @ViewInject(R.id.my_live_network_Location)
    ToggleButton networkLocationToggle;
    ConnectivityManager connectivityManager;
    NetworkInfo networkInfo;

    /**
     * Cleared by the close button so that stopPush, run from onStop, does not send a second status
     * report after the one the close button already sent.
     */
    private boolean reportChannelStatus = true;
    private boolean bottomBarVisible = true;
    /**
     * Cleared by the close button for the same reason, so that onDestroy skips its own status
     * report.
     */
    private boolean reportOnDestroy = true;

    private ImageView titleRightView = null;
    private View statusLayout = null;
    Chronometer statusTimeView = null;
    private ImageView statusWifiView = null;
    TextView statusRateView = null;
    ImageView muteDialogView = null;
    private RelativeLayout startLayout = null;
    LinearLayout bottomLayout = null;
    private ViewStub stopViewStub = null;
    private View stopView = null;
    private ImageView coverView = null;
    private Button stopCloseButton = null;
    TextView timeLengthView = null;
    TextView personsView = null;
    MyApplication app = null;
    private PopupWindow choicePopup = null;

    int tickCount = 0;
    /**
     * Rotation passed to cameraPreview.start. It starts at 90 and is changed only by handleMessage
     * from the accelerometer angle.
     */
    private int rotation = 90;
    /**
     * Guards the start button against a second create request while one is in flight.
     */
    boolean starting = false;

    /**
     * Overwritten by the two share buttons with the session or timeline scene constant of the
     * WeChat SDK.
     */
    int shareScene = 2;


    // WeChat
    private IWXAPI wxApi;
    /**
     * When true, the next startPush slides the panels out even though it is not a first start.
     */
    boolean pendingSlideIn = false;
    /**
     * True from the moment startPush is called until a stop or failure. Together with isLive it
     * marks three phases: idle (both false), connecting (pushing only) and live (both true).
     */
    boolean isPushing = false;
    private String coverImagePath = null;

    // Message
    Handler callbackHandler = null;

    private final String prefsName = "liveCamerePrefences";
    private final String captureFpsKey = "capture_fps";
    private final String captureKbpsKey = "capture_kbps";

    /**
     * Picked from the capture width in initData: 320 gives 0, 640 gives 1, and any other width
     * gives 2.
     */
    private int captureSizeIndex = 0;
    int captureWidth;
    int captureHeight;
    int captureFps;
    int captureKbps;

    String uploadUrl = "http://img.streaming.example:8080/upload";
    private ImagePicker imagePicker;
    private Uri cameraImageUri;
    private Uri cropImageUri;

    @ViewInject(R.id.my_live_inputview)
    LinearLayout inputView;
    @ViewInject(R.id.my_live_record_live)
    ImageView recordLiveView;
    /**
     * "0" or "1". It is toggled by the record button and sent as the last argument of createLive.
     */
    private String recordFlag = "0";

    private SharedPreferences livePrefs;
    private SharedPreferences.Editor prefsEditor;
    private WifiManager wifiManager;
    /**
     * Panel positions saved by hidePanels so that restorePanels can slide the panels back to them.
     * Both are 0 until hidePanels has run once.
     */
    private float bottomOriginY = 0;
    private float startOriginY = 0;
    String liveWatchPersonsFormat;
    String liveRateFormat;
    /**
     * Set to 2 by liveRestartNotify and to 4 by the close button. onInfo reports again when it is
     * 2, and onResume reports when it is 3.
     */
    int liveState = 1;
    /**
     * Value of the "alarm" intent extra. "1" turns off the AlarmController for this screen.
     */
    String alarmFlag = null;
    SharedPreferences alarmPrefs;

    @ViewInject(R.id.my_live_close)
    ImageView closeView;

    @ViewInject(R.id.my_live_img_head)
    ImageView headView;

    FinishReceiver finishReceiver;

    IntentFilter closeFilter;

    /**
     * The order matters: injection must fill the annotated views before initViews uses them,
     * initData must set the capture values and format strings initViews reads, and registerSensor
     * hands the OrientationListener the callbackHandler that initData creates. The keep-screen-on
     * flag stops the display from sleeping while streaming.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_my_live);
        ViewUtils.inject(this);
        initData();
        initViews();
        bindClickListeners();
        registerSensor();
    }

    /**
     * Location updates run only while the activity is started. onStop removes the same listener
     * and stops the helper, so each start is balanced by one stop.
     */
    @Override
    protected void onStart() {
        super.onStart();
        locationHelper = app.getLocationHelper();
        locationHelper.addListener(locationListener);
        locationHelper.setOption(locationHelper.getDefaultOption());
        locationHelper.start();
        networkLocationToggle.setOnCheckedChangeListener(new NetworkSwitchListener(this));
    }

    /**
     * Leaving the foreground turns the AlarmController back on and ends any push through stopPush.
     */
    @Override
    protected void onStop() {
        super.onStop();
        locationHelper.removeListener(locationListener);
        locationHelper.stop();
        AlarmController.getInstance().enabled = true;
        stopPush();
    }

    /**
     * Stops the native preview only if a push is connecting or live. It reports a status only if a
     * live stream was up and the close button has not already reported. Both checks read isLive
     * before the flags are reset at the end, so the two lines that clear the flags must stay last.
     */
    private void stopPush() {
        app.setPushing(false);
        if (isLive || isPushing) {
            cameraPreview.stop();
        }
        if (isLive && reportChannelStatus) {
            LiveApiClient.getInstance().reportStatus(null, "up_channel_status", app.getLiveTitle(), 3);
        }
        isLive = false;
        isPushing = false;
    }

    /**
     * Feeds accelerometer readings at UI rate to OrientationListener, which is given
     * callbackHandler. The angle comes back through handleMessage with what = 1, and onDestroy
     * unregisters the listener.
     */
    private void registerSensor() {
        sensorManager = (SensorManager) this.getSystemService(Context.SENSOR_SERVICE);
        orientationSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        orientationListener = new OrientationListener(this, callbackHandler);
        sensorManager.registerListener(orientationListener, orientationSensor, SensorManager.SENSOR_DELAY_UI);
    }

    /**
     * Reads capture size, fps and bitrate from the application object, sets up image URIs, the
     * receiver and filter, the WeChat API, preferences and the message handler. Any exception ends
     * the method at once, so every step after the failing one is skipped.
     */
    private void initData() {
        try {
            app = (MyApplication) getApplication();
            captureHeight = app.getCaptureHeight();
            captureWidth = app.getCaptureWidth();
            captureKbps = app.getCaptureKbps();
            captureFps = app.getCaptureFps();
            imagePicker = ImagePicker.getInstance();
            cameraImageUri = StorageUtils.getInstance().getCameraImageUri(1);
            cropImageUri = StorageUtils.getInstance().getCropImageUri(1);
            connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);

            finishReceiver = new FinishReceiver(this);
            closeFilter = new IntentFilter("close_living");

            // weChat
            wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
            wxApi.registerApp("YOUR_WECHAT_APP_ID");
            livePrefs = getSharedPreferences(prefsName, Context.MODE_PRIVATE);
            prefsEditor = livePrefs.edit();
            wifiManager = (WifiManager) this.getSystemService(Context.WIFI_SERVICE);

            Intent intent = getIntent();
            alarmFlag = intent.getStringExtra("alarm");

            // An "alarm" extra of "1" disables the AlarmController. The close button checks this
            // disabled state before deleting the live and clearing the alarm preference.
            if (alarmFlag != null && alarmFlag.equals("1")) {
                AlarmController.getInstance().enabled = false;
            }
            alarmPrefs = getApplicationContext().getSharedPreferences("ALARM", Context.MODE_PRIVATE);

            callbackHandler = new Handler(this);
            app.setPushing(true);

            // Width-to-index mapping, for example a 640-wide capture gives index 1.
            if (app.getCaptureWidth() == 320) {
                captureSizeIndex = 0;
            } else if (app.getCaptureWidth() == 640) {
                captureSizeIndex = 1;
            } else {
                captureSizeIndex = 2;
            }
            Resources resources = getResources();
            liveWatchPersonsFormat = resources.getString(R.string.live_watch_persons);
            liveRateFormat = resources.getString(R.string.live_rate);
        } catch (Exception e) {
            return;
        }
    }

    /**
     * Finds the plain views and initializes the native preview with the capture values from
     * initData. It then applies an intent's push address and head image and shows the current
     * light state. The rate text starts from the format string with "0", so liveRateFormat must
     * already be loaded.
     */
    private void initViews() {
        startLayout = (RelativeLayout) findViewById(R.id.layout_livemain_start);
        bottomLayout = (LinearLayout) findViewById(R.id.live_main_bottom);
        muteDialogView = (ImageView) findViewById(R.id.image_mute_dialog);
        surfaceLayout = (RelativeLayout) findViewById(R.id.livesurface_layout);
        stopViewStub = (ViewStub) findViewById(R.id.viewstub_livemain_stop);
        statusLayout = findViewById(R.id.status_layout);
        statusWifiView = (ImageView) findViewById(R.id.status_wifi);
        statusRateView = (TextView) findViewById(R.id.status_rate);
        statusTimeView = (Chronometer) findViewById(R.id.status_time);
        titleRightView = (ImageView) findViewById(R.id.btn_title_right);
        statusRateView.setText(String.format(liveRateFormat, "0"));
        cameraSurfaceView.setRestartCallback(this);
        cameraPreview = CameraPreviewInterface.getInstance();
        // The surface, its layout and the capture settings are handed to the preview singleton
        // here. The later start, stop, mute, light and switchCamera calls act on this same
        // instance.
        cameraPreview.init(this, surfaceLayout, cameraSurfaceView, captureWidth, captureHeight, captureFps, captureKbps);
        cameraPreview.PortraitScale();
        cameraPreview.setNetInfoListener(this);

        Intent intent = getIntent();
        String pushAddr = intent.getStringExtra("pushAddr");
        String orderImagePath = intent.getStringExtra("orderImagePath");

        if (orderImagePath != null) {
            // Decodes the order image sampled to roughly 80 by 80 for the small head view rather
            // than at full size.
            headView.setImageBitmap(BitmapUtils.decodeSampledBitmap(orderImagePath, 80, 80));
        }

        // A supplied push address skips channel creation: the title input is hidden and the start
        // button later calls startPush directly.
        if (pushAddr != null) {
            this.pushAddr = pushAddr;
            inputView.setVisibility(View.GONE);
            hasPushAddr = true;
        }

        if (app.isOpenLight()) {
            lightView.setImageResource(R.drawable.light);
        } else {
            lightView.setImageResource(R.drawable.light_close);
        }
    }

    /**
     * Every tappable view routes to onClick, which branches on the view id. The popup and
     * stop-view buttons are attached later, when those views are created.
     */
    private void bindClickListeners() {
        shareWechatView.setOnClickListener(this);
        shareFriendsView.setOnClickListener(this);
        startLiveView.setOnClickListener(this);
        muteView.setOnClickListener(this);
        lightView.setOnClickListener(this);
        switchCameraView.setOnClickListener(this);
        titleRightView.setOnClickListener(this);
        surfaceLayout.setOnClickListener(this);
        recordLiveView.setOnClickListener(this);
        closeView.setOnClickListener(this);
        headView.setOnClickListener(this);
    }

    /**
     * Back first hides a visible stop view, then opens the stop view while live, and only
     * otherwise leaves the screen.
     */
    @Override
    public void onBackPressed() {
        if (stopView != null && stopView.getVisibility() == View.VISIBLE) {
            stopView.setVisibility(View.GONE);
        } else if (isLive) {
            showStopView();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Called by the surface view when it asks for a restart. It pushes again only when idle,
     * marking liveState 2 so that onInfo sends an extra status report on the next connect.
     */
    @Override
    public void liveRestartNotify() {
        if (!isLive && !isPushing) {
            liveState = 2;
            startPush(false);
        }
    }

    /**
     * Marks the push as started before anything else, so that onInfo and liveRestartNotify see the
     * connecting phase. The panels slide out on a first start or when a slide-in is pending. The
     * current sensor rotation is sent with the address, so a device held at angle 100 streams with
     * rotation 180.
     */
    void startPush(boolean firstStart) {
        isPushing = true;

        if (firstStart || pendingSlideIn) {
            hidePanels();
            pendingSlideIn = false;
        }

        if (pushAddr != null) {
            cameraPreview.start(pushAddr, rotation);
        }
    }

    /**
     * The status bar and title input are shown in turn, never together. Showing the status bar
     * restarts the chronometer from now; its %s is replaced with the elapsed MM:SS, so 65 seconds
     * display as 00:01:05.
     */
    private void setStatusVisible(int visible) {
        statusLayout.setVisibility(visible);
        inputView.setVisibility(visible == View.VISIBLE ? View.GONE : View.VISIBLE);
        if (visible == View.VISIBLE) {
            statusTimeView.setFormat("00:%s");
            statusTimeView.setBase(SystemClock.elapsedRealtime());
            statusTimeView.start();
            statusTimeView.setOnChronometerTickListener(new LiveTickListener(this));
        }
    }

    /**
     * Unregisters the sensor and sends a status report unless the close button already sent one.
     * Errors from the native destroy are swallowed so that teardown always finishes.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // registered in onCreate
        sensorManager.unregisterListener(orientationListener);
        if (reportOnDestroy) {
            LiveApiClient.getInstance().reportStatus(null, "up_channel_status", app.getLiveTitle(), 2);
        }
        try {
            cameraPreview.doDestroy();
        } catch (Exception e) {
        }
    }

    @Override
    public void onClick(View v) {
        InputMethodManager inputMethodManager;
        String liveName;
        switch (v.getId()) {
            // Taps on the preview toggle the bottom bar, but only while live.
            case R.id.livesurface_layout:
                if (isLive) {
                    if (bottomBarVisible) {
                        bottomLayout.setVisibility(View.GONE);
                        bottomBarVisible = false;
                    } else {
                        bottomLayout.setVisibility(View.VISIBLE);
                        bottomBarVisible = true;
                    }
                }
                break;
            case R.id.my_live_close:
                finish();
                break;
            // Without a push address, opens the camera/gallery chooser for the head image and
            // hides the keyboard so it does not cover the popup.
            case R.id.my_live_img_head:
                if (!hasPushAddr) {
                    showChoicePopup();
                    inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (inputMethodManager != null) {
                        inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                    }
                }
                break;
            case R.id.my_live_share_wechat:
                if (!wxApi.isWXAppInstalled()) {
                    Toast.makeText(v.getContext(), R.string.weixin_not_installed, Toast.LENGTH_LONG).show();
                } else {
                    shareWechatView.setImageResource(R.drawable.wechat_hover);
                    shareFriendsView.setImageResource(R.drawable.friends);
                    shareScene = SendMessageToWX.Req.WXSceneSession;
                }
                break;
            case R.id.my_live_share_friends:
                if (!wxApi.isWXAppInstalled()) {
                    Toast.makeText(v.getContext(), R.string.weixin_not_installed, Toast.LENGTH_LONG).show();
                } else {
                    shareWechatView.setImageResource(R.drawable.wechat);
                    shareFriendsView.setImageResource(R.drawable.friends_hover);
                    shareScene = SendMessageToWX.Req.WXSceneTimeline;
                }
                break;
            case R.id.my_live_record_live:
                if (!hasPushAddr) {
                    if ("0".equals(recordFlag)) {
                        recordFlag = "1";
                        recordLiveView.setImageResource(R.drawable.record_on);
                    } else {
                        recordFlag = "0";
                        recordLiveView.setImageResource(R.drawable.record_off);
                    }
                }
                break;
            // With a push address, each tap marks the order as started and pushes at once; the
            // starting guard is not set on this path. Otherwise a create request is built, and its
            // reply, handled by liveHandler, leads to the push.
            case R.id.my_live_start_live:
                if (!starting) {
                    if (hasPushAddr) {
                        AppConfig.setOrderStarted(true);
                        startPush(true);
                        return;
                    } else {
                        starting = true;
                        new ResetFlagThread(this).start();
                    }

                    liveName = liveNameInput.getText().toString().trim();
                    // A title that TextFilter would change is refused. An empty title is replaced
                    // with a fixed default. For example, "abc" passes unchanged, while a title
                    // containing a filtered symbol comes back different and stops here.
                    if (!liveName.equals(TextFilter.filter(liveName))) {
                        ToastUtils.showLongToast(getApplicationContext(), "标题不能含有特殊符号");
                        // refused, as NewLiveActivity and LiveActivity_VOA refuse it: no live is made
                        starting = false;
                        break;
                    } else if (TextUtils.isEmpty(liveName)) {
                        liveName = "我的精彩直播";
                    }

                    inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (inputMethodManager != null) {
                        inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                    }
                    // time-out message for the create request
                    liveHandler.sendEmptyMessageDelayed(291, 30000);
                    // Message 1 goes to liveHandler right away, ahead of the network call whose
                    // reply that handler also receives.
                    liveHandler.sendEmptyMessage(1);

                    LiveApiClient.getInstance().createLive(liveHandler, "new_channel", MyApplication.deviceId, liveName,
                            "720P", 1, "", TimeUtils.formatDateTime(System.currentTimeMillis()),
                            orderPositionView.getText().toString(), false, recordFlag);
                }
                break;
            // The title-right button works only while live and toggles the stop view.
            case R.id.btn_title_right:
                if (!isLive) {
                    Logger.logInfo("LiveActivity", "is not live, no need to close..");
                    return;
                }

                if (stopView == null || stopView.getVisibility() != View.VISIBLE) {
                    showStopView();
                } else {
                    stopView.setVisibility(View.GONE);
                }
                break;
            // Taking a photo needs mounted external storage, because the camera writes to
            // cameraImageUri. Without it a toast is shown and nothing is launched.
            case R.id.btn_more_menu_camera:
                dismissChoicePopup();
                if (!android.os.Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                    ToastUtils.showToast(this, R.string.order_prompt_sd);
                    return;
                }
                openCamera();
                break;
            case R.id.btn_more_menu_chose_from_gallery:
                dismissChoicePopup();
                openGallery();
                break;
            case R.id.btn_more_menu_cancel:
                dismissChoicePopup();
                break;
            // The mute button is disabled as the animation starts, and the animation's listener is
            // attached in playMuteAnimation. The new state is stored in the application and passed
            // to the native encoder as 1 for muted and 0 for sound on.
            case R.id.image_livemain_mute:
                muteView.setEnabled(false);
                boolean mute = !app.isMute();
                if (mute) {
                    muteDialogView.setVisibility(View.VISIBLE);
                    muteView.setImageResource(R.drawable.voice_no);
                    muteDialogView.setImageResource(R.drawable.voice_off2x);
                    playMuteAnimation();
                } else {
                    muteView.setImageResource(R.drawable.voice);
                    muteDialogView.setVisibility(View.VISIBLE);
                    muteDialogView.setImageResource(R.drawable.voice_on2x);
                    playMuteAnimation();
                }
                app.setMute(mute);
                cameraPreview.nativeSetAudioMute(mute ? 1 : 0);
                break;
            // The torch is toggled only when the preview's camera id is the back-facing one; taps
            // on the front camera do nothing.
            case R.id.image_livemain_light:
                if (cameraPreview.id == CameraInfo.CAMERA_FACING_BACK) {
                    boolean openLight = false;
                    if (!app.isOpenLight()) {
                        openLight = true;
                    }
                    app.setOpenLight(openLight);
                    if (openLight) {
                        lightView.setImageResource(R.drawable.light);
                    } else {
                        lightView.setImageResource(R.drawable.light_close);
                    }
                    cameraPreview.openLight(openLight);
                }
                break;
            // Switching is blocked only while connecting (pushing but not yet live). The button
            // stays unclickable until CameraSwitchListener is told the switch is done.
            case R.id.image_livemain_switchcamera:
                if (!isPushing || isLive) {
                    switchCameraView.setClickable(false);
                    cameraPreview.switchCamera(new CameraSwitchListener(this));
                }
                break;
            // This button exists only in the inflated stop view, so personsView and the other
            // stop-view fields are already set when it is tapped. When the alarm was disabled
            // through the intent, the live is deleted and its stored info and alarm cleared before
            // the status report.
            case R.id.btn_livemain_close:

                if (!AlarmController.getInstance().enabled) {
                    LiveApiClient.getInstance().deleteLive(null, "del_live", LiveInfoStore.getInstance().getLiveId());
                    LiveInfoStore.getInstance().clearLiveInfo();
                    AlarmController.getInstance().cancelAlarm(getApplicationContext());
                    SharedPreferences.Editor editor = alarmPrefs.edit();
                    editor.putBoolean("alarm", false);
                    editor.commit();
                }

                // The status is reported once here, and the two flags cleared here stop onStop and
                // onDestroy from reporting again. The end screen receives the chronometer text and
                // viewer count as shown.
                liveState = 4;
                reportChannelStatus = false;
                LiveApiClient.getInstance().reportStatus(null, "up_channel_status", app.getLiveTitle(), 2);
                reportOnDestroy = false;

                Intent intent = new Intent(this, LiveEndActivity.class);
                intent.putExtra("livetime", statusTimeView.getText().toString());

                intent.putExtra("Person", personsView.getText().toString());
                intent.putExtra("addlike", "100");

                startActivity(intent);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Dismisses the popup if it is showing and drops the reference, so the next showChoicePopup
     * builds a fresh one.
     */
    private void dismissChoicePopup() {
        if (choicePopup != null) {
            if (choicePopup.isShowing()) {
                choicePopup.dismiss();
            }
            choicePopup = null;
        }
    }

    /**
     * Request code 2 marks a gallery pick. onActivityResult passes that code to imagePicker
     * unchanged.
     */
    private void openGallery() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, "选择图片"), 2);
    }

    /**
     * Request code 1 marks a camera capture. The photo is written to cameraImageUri, which
     * onActivityResult hands to imagePicker.
     */
    private void openCamera() {
        Intent intentCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
        startActivityForResult(intentCamera, 1);
    }

    /**
     * Builds a focusable full-width popup at the bottom of the screen whose three buttons send
     * their clicks back to onClick. The background drawable lets outside touches dismiss it.
     */
    private void showChoicePopup() {
        View view = View.inflate(ThreadUtils.getAppContext(), R.layout.choice_pic_dialog, null);
        view.setPadding(view.getPaddingLeft(),
                view.getPaddingTop(), view.getPaddingRight(),
                view.getPaddingBottom());

        choicePopup = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
        choicePopup.setBackgroundDrawable(new BitmapDrawable());
        choicePopup.setFocusable(true);
        choicePopup.setOutsideTouchable(true);

        choicePopup.showAtLocation(inputView, Gravity.BOTTOM, 0, 0);

        view.findViewById(R.id.btn_more_menu_camera).setOnClickListener(this);
        view.findViewById(R.id.btn_more_menu_chose_from_gallery)
                .setOnClickListener(this);
        view.findViewById(R.id.btn_more_menu_cancel).setOnClickListener(this);
    }

    /**
     * Inflates the stub on first use. Inflation shows the view, so only later calls need to make
     * it visible again. The first inflation also loads the cover image at one seventh of the
     * screen width, for example 154 pixels on a 1080-wide screen, and starts the viewer count at
     * 0.
     */
    private void showStopView() {
        if (stopView == null) {
            stopView = stopViewStub.inflate();
            stopCloseButton = (Button) stopView.findViewById(R.id.btn_livemain_close);
            coverView = (ImageView) stopView.findViewById(R.id.image_livemain_cover);
            personsView = (TextView) stopView.findViewById(R.id.text_livemain_persons);
            timeLengthView = (TextView) stopView.findViewById(R.id.text_livemain_timelength);
            personsView.setText(String.format(liveWatchPersonsFormat, 0));
            coverImagePath = LiveInfoStore.getInstance().getImagePath();
            if (!TextUtils.isEmpty(coverImagePath)) {
                Bitmap bm = SharePopupHelper.decodeSampledBitmap(coverImagePath, app.getScreenWidth() / 7, app.getScreenWidth() / 7);
                coverView.setImageBitmap(bm);
            }
            stopCloseButton.setOnClickListener(this);
        } else {
            stopView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The two receivers are registered only while resumed and removed in onPause; unregistering a
     * receiver that was never registered would throw.
     */
    @Override
    protected void onResume() {
        super.onResume();
        registerReceiver(homeKeyReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        registerReceiver(finishReceiver, closeFilter);
        if (liveState == 3) {
            LiveApiClient.getInstance().reportStatus(null, "up_channel_status", app.getLiveTitle(), 1);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(homeKeyReceiver);
        unregisterReceiver(finishReceiver);
    }


    /**
     * Receives native connection results. Code 1 means connected and code 2 means the connection
     * failed.
     */
    @Override
    public void onInfo(int info) {
        switch (info) {
            case 1:
                // connected
                Logger.logInfo("LiveActivity", "CameraPreviewInterface NOTIFY_CONNECT_OK");
                // A connect that arrives while pushing makes the stream live. The first one shows
                // the status bar, reports, cancels the alarm and shows a toast, and a restart
                // (liveState 2) reports again. A connect after the push was already stopped is
                // undone by stopping the preview.
                if (isPushing) {
                    isLive = true;

                    if (statusLayout.getVisibility() != View.VISIBLE) {
                        setStatusVisible(View.VISIBLE);
                        LiveApiClient.getInstance().reportStatus(null, "up_channel_status", app.getLiveTitle(), 1);
                        AlarmController.getInstance().cancelAlarm(getApplicationContext());
                        ToastUtils.showToast(MyLiveActivity.this, R.string.start_live_succes);
                    }
                    if (liveState == 2) {
                        LiveApiClient.getInstance().reportStatus(null, "up_channel_status", app.getLiveTitle(), 1);
                    }

                } else {
                    isLive = false;
                    isPushing = false;

                    setStatusVisible(View.GONE);
                    restorePanels();
                    cameraPreview.stop();

                }
                break;
            // On failure the panels slide back, and the timeout toast is shown only if a push was
            // actually in progress before isPushing is cleared.
            case 2:
                // connection failed
                restorePanels();
                cameraPreview.stop();
                isLive = false;
                setStatusVisible(View.GONE);
                if (isPushing) {
                    ToastUtils.showToast(MyLiveActivity.this, R.string.connect_timeout);
                }
                isPushing = false;
                break;
            default:
                break;
        }
    }

    /**
     * Fades and grows the icon to 1.5 times its size, then shrinks and fades it. setDuration
     * applies 1500 ms to every child, and the second group runs after the first alpha animation
     * ends, so the whole effect lasts 3000 ms.
     */
    public void playMuteAnimation() {
        ObjectAnimator enlargeAlpha = ObjectAnimator.ofFloat(muteDialogView, "alpha", 0.0F, 1.0F);
        ObjectAnimator enlargeScaleY = ObjectAnimator.ofFloat(muteDialogView, "scaleY", 1.0F, 1.5f);
        ObjectAnimator enlargeScaleX = ObjectAnimator.ofFloat(muteDialogView, "scaleX", 1.0F, 1.5f);
        ObjectAnimator smallAlpha = ObjectAnimator.ofFloat(muteDialogView, "alpha", 1.0F, 0.0F);
        ObjectAnimator smallScaleY = ObjectAnimator.ofFloat(muteDialogView, "scaleY", 1.5f, 1f);
        ObjectAnimator smallScaleX = ObjectAnimator.ofFloat(muteDialogView, "scaleX", 1.5f, 1f);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(enlargeAlpha, enlargeScaleY, enlargeScaleX);
        set.play(smallAlpha).with(smallScaleY).with(smallScaleX).after(enlargeAlpha);
        set.setDuration(1500);
        set.start();
        set.addListener(new EnableAnimatorListener(this));
    }

    /**
     * Unique-enough WeChat transaction id: the type followed by the current milliseconds, or just
     * the milliseconds when type is null.
     */
    private String buildTransaction(String type) {
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Builds a video share whose play link ends with the application's live title and whose title
     * comes from the title input. The thumbnail is decoded from a drawable and converted to PNG
     * bytes.
     */
    public void shareToWechat(int scene) {
        if (!wxApi.isWXAppInstalled()) {
            Toast.makeText(this, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
        } else {
            WXVideoObject video = new WXVideoObject();
            video.videoUrl = "http://live.streaming.example:8080/play1.action?liveID=" + app.getLiveTitle();
            WXMediaMessage message = new WXMediaMessage(video);
            message.title = liveNameInput.getText().toString();
            message.description = getResources().getString(R.string.share_default_description);
            message.thumbData = BitmapUtils.toPngBytes(BitmapFactory.decodeResource(getResources(),
                    R.drawable.fenxianglog), true);
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction("video");
            req.message = message;
            req.scene = scene;
            wxApi.sendReq(req);
        }
    }

    /**
     * Animates both panels back to the Y positions saved by hidePanels over 1200 ms.
     */
    private void restorePanels() {
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator startAnim = ObjectAnimator.ofFloat(startLayout, "y", startOriginY);
        ObjectAnimator bottomAnim = ObjectAnimator.ofFloat(bottomLayout, "y", bottomOriginY);
        set.setDuration(1200);
        set.addListener(new StartDisableAnimatorListener(this));
        set.play(startAnim).with(bottomAnim);
        set.start();
    }

    /**
     * Saves the current positions first, because restorePanels uses them as its targets. It then
     * moves both panels down by the height of startLayout, so with a 300-pixel start layout each
     * panel slides 300 pixels lower.
     */
    private void hidePanels() {

        bottomOriginY = bottomLayout.getY();
        startOriginY = startLayout.getY();

        int yCoord = startLayout.getHeight();
        ObjectAnimator startAnim = ObjectAnimator.ofFloat(startLayout, "y", startLayout
                .getY() + yCoord);
        ObjectAnimator bottomAnim = ObjectAnimator.ofFloat(bottomLayout, "y", bottomLayout
                .getY() + yCoord);
        AnimatorSet set = new AnimatorSet();
        set.setDuration(1200);
        set.addListener(new HideAnimatorListener(this));
        set.play(startAnim).with(bottomAnim);
        set.start();
    }

    /**
     * Thresholds come from the stored bitrate, 450 by default: 150 as the minimum and 300 as good.
     * An upload speed of 200 shows the normal icon, 100 the bad one and 320 the good one. The
     * three checks do not overlap, so exactly one icon is set.
     */
    final void updateSignal() {
        float kbps = livePrefs.getInt(captureKbpsKey, 450);
        float minSpeed = kbps / 3;
        float goodSpeed = minSpeed * 2;
        float currentSpeed = cameraPreview.nativeGetUploadSpeed();
        Log.i("speed",
                String.valueOf(minSpeed) + "/" + String.valueOf(goodSpeed)
                        + "/" + String.valueOf(kbps) + "/" + currentSpeed);
        if (currentSpeed < minSpeed) {
            statusWifiView.setImageResource(R.drawable.signal_bad);
        }

        if (currentSpeed >= minSpeed && currentSpeed < goodSpeed) {
            statusWifiView.setImageResource(R.drawable.signal_normal);
        }

        if (currentSpeed >= goodSpeed) {
            statusWifiView.setImageResource(R.drawable.signal_good);
        }
    }

    /**
     * Posts the live id to the status endpoint asynchronously with a new OkHttp client. The reply
     * is handled by LiveStatusCallback on OkHttp's thread, not on the main thread.
     */
    final void checkLiveStatus() {
        RequestBody body = new FormEncodingBuilder()
                .add("cmd", "live_status")
                .add("liveID", LiveInfoStore.getInstance().getLiveId())
                .build();
        Request request = new Request.Builder()
                .url("http://live.streaming.example:80/live_pt.action")
                .post(body)
                .build();
        OkHttpClient client = new OkHttpClient();
        client.newCall(request).enqueue(new LiveStatusCallback(this));
    }

    /**
     * Only successful results reach imagePicker, which receives the request code (1 camera, 2
     * gallery) and crops to a square the width of the head view.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            imagePicker.handleImageResult(MyLiveActivity.this, requestCode, data,
                    cameraImageUri, cropImageUri, headView, headView.getWidth(), headView.getWidth());
        }
    }

    /**
     * Maps the sensor angle to a stream rotation: 90 gives 180, 270 gives 0, 180 gives 270, and 10
     * or 350 give 90. Angles of exactly 0, 45, 135, 225 or 315 match no branch and leave the
     * rotation unchanged. Returning false leaves the message for the Handler's own handling as
     * well.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // device orientation angle reported by the sensor listener
                int angle = msg.arg1;
                if ((angle > 45) && (angle < 135)) {
                    rotation = 180;
                } else if ((angle > 225) && (angle < 315)) {
                    rotation = 0;
                } else if ((angle > 135) && (angle < 225)) {
                    rotation = 270;
                } else if (((angle > 315) && (angle < 360)) || ((angle > 0) && (angle < 45))) {
                    rotation = 90;
                }
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * Created with the activity, and registered only between onResume and onPause.
     */
    private BroadcastReceiver homeKeyReceiver = new HomeKeyReceiver(MyLiveActivity.this);
    private BDLocationListener locationListener = new MyLiveLocationListener(this);

    /**
     * Receives message 1, the delayed time-out and the reply to the create request sent by the
     * start button.
     */
    Handler liveHandler = new LiveActivityHandler(MyLiveActivity.this);
}
