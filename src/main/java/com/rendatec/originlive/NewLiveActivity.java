/*
 * Runs the broadcaster's live screen: a camera preview from CameraPreviewInterface that pushes
 * video to pushAddress, a socket.io room for chat and "leave" events, and the controls for mute,
 * light, camera, sharing and quality. onCreate injects the views, then initLive sets up the camera
 * with the application's capture values and reads the start intent, which can lead on to
 * startLive. startLive asks for a room id or reconnects the socket and starts the native push,
 * whose outcome comes back through onInfo. The flags isConnecting, the static isLive and liveState
 * are shared by these callbacks, the click handler and stopLive. onStop calls stopLive, so leaving
 * the screen ends the push and closes the socket.
 */
package com.rendatec.originlive;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.hardware.Camera.CameraInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.rendatec.originlive.api.LiveApiClient;
import com.rendatec.originlive.alarmmanager.AlarmController;
import com.rendatec.originlive.baclivev2.adapter.LiveMsgRecyclerAdapter;
import com.rendatec.originlive.baclivev2.api.ApiRequests;
import com.rendatec.originlive.baclivev2.event.LiveFinishedEvent;
import com.rendatec.originlive.baclivev2.base.BacBaseActivity;
import com.rendatec.originlive.baclivev2.base.MyApplication;
import com.rendatec.originlive.baclivev2.bean.HomeListJavaBean;
import com.rendatec.originlive.baclivev2.bean.LiveAnchor;
import com.rendatec.originlive.baclivev2.bean.LiveMsg;
import com.rendatec.originlive.baclivev2.bean.PersonalInfoResp;
import com.rendatec.originlive.baclivev2.bean.RoomIdResp;
import com.rendatec.originlive.baclivev2.bean.StartLiveBean;
import com.rendatec.originlive.baclivev2.dialog.DialogFactory;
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
import com.rendatec.originlive.baclivev2.util.StatusBarUtils;
import com.rendatec.originlive.baclivev2.util.TextFilter;
import com.rendatec.originlive.baclivev2.util.TimeUtils;
import com.rendatec.originlive.baclivev2.util.ToastUtils;
import com.rendatec.originlive.baclivev2.util.WeChatShare;
import com.rendatec.originlive.baclivev2.views.RoundImageView;
import com.rendatec.originlive.baclivev2.views.cropimage.CropImage;
import com.baidu.location.BDLocationListener;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.github.nkzawa.emitter.Emitter;
import com.github.nkzawa.socketio.client.IO;
import com.github.nkzawa.socketio.client.Socket;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import nativeInterface.CameraPreviewInterface;
import nativeInterface.CameraSurfaceView;

import org.json.JSONObject;

public class NewLiveActivity extends BacBaseActivity implements Handler.Callback,
        View.OnClickListener, CameraPreviewInterface.NetInfoListener, CameraSurfaceView.RestartCallback {
    /**
     * Sent at once when the start button begins creating a live, beside the delayed message 291.
     */
    static final int MSG_CREATING_LIVE = 1;
    /**
     * Posted 80000 ms after socket.connect() in connectSocket; finish() drops it with every other
     * pending message.
     */
    final static int MSG_CONNECT_TIME_OUT = 10;

    @ViewInject(value = R.id.status_layout)
    View statusLayout;
    @ViewInject(value = R.id.btn_title_right)
    ImageView titleRightButton;
    @ViewInject(value = R.id.status_time)
    Chronometer statusTimer;
    @ViewInject(value = R.id.status_wifi)
    ImageView statusWifi;
    @ViewInject(value = R.id.live_main_bottom)
    LinearLayout bottomBar;
    @ViewInject(value = R.id.image_mute_dialog)
    ImageView muteDialogImage;

    @ViewInject(value = R.id.viewstub_livemain_stop)
    ViewStub stopViewStub;
    @ViewInject(value = R.id.rl_signal_interrupt)
    RelativeLayout signalInterruptLayout;
    @ViewInject(value = R.id.tv_signal_exit)
    TextView signalExitText;
    @ViewInject(value = R.id.rv_msgs)
    RecyclerView msgList;

    /**
     * The "ALARM" preferences; the close handler stores "alarm" as false there when it cancels a
     * reservation.
     */
    SharedPreferences alarmPrefs;
    /**
     * One decimal place with at least one integer digit, e.g. 12.345 formats as "12.3" and 0.05 as
     * "0.0" (half-even rounding).
     */
    DecimalFormat decimalFormat;
    /**
     * Registered with closeFilter in onResume and unregistered in onPause, so it only receives
     * "close_living" while the screen is in front.
     */
    FinishReceiver2 closeReceiver;
    IntentFilter closeFilter;
    /**
     * The four capture values start from myApplication in initLive, are overwritten by
     * setVideoDefinition, and are passed to every cameraPreview.init call.
     */
    int videoWidth;
    int videoHeight;
    int videoFps;
    int videoBitrate;
    @ViewInject(value = R.id.livesurface_layout)
    RelativeLayout surfaceLayout;
    ConnectivityManager connectivityManager;
    NetworkInfo networkInfo;
    Dialog photoDialog;
    /**
     * A new path is taken on each showPhotoDialog; requests 7 and 8 read or fill this file before
     * the crop screen gets it.
     */
    String tempImagePath;
    private SensorManager sensorManager;
    private Sensor orientationSensor;
    private OrientationListener orientationListener;
    private String liveName;
    String shareAddress;
    String pushAddress;
    /**
     * Holds the "liveCamerePrefences" file; updateSignalIcon reads the saved bitrate from it.
     */
    private SharedPreferences cameraPrefs;
    private PrefsStore prefsStore;
    /**
     * cameraNeedsReinit makes onResume re-run init; needRestartCamera makes onRestart rebuild the
     * camera, but only for one device model string.
     */
    boolean cameraNeedsReinit, needRestartCamera;
    /**
     * Read from "orderstate" on every onResume; picks whether the launch button opens
     * OrderListActivity or starts OpenOrderLiveThread.
     */
    private boolean isOrderState;
    StartLiveBean startLiveBean;

    CameraPreviewInterface cameraPreview;
    @ViewInject(value = R.id.camera_surfaceview)
    CameraSurfaceView cameraSurface;
    private IWXAPI wxApi;
    String watchPersonsFormat;
    private String rateFormat;
    /**
     * When not empty, the share dialog uses this as the cover instead of the "live_local_pic"
     * preference.
     */
    private String shareCoverPath;
    private WifiManager wifiManager;
    Dialog settingsDialog;
    private Dialog shareDialog;
    /**
     * Built in connectSocket and serialized with Gson into the "leave" event sent by
     * disconnectSocket.
     */
    LiveAnchor liveAnchor;
    Socket socket;
    LiveMsgRecyclerAdapter msgAdapter;
    /**
     * While null, startLive requests a room for the live title; once set, startLive reconnects to
     * the same room server.
     */
    RoomIdResp roomIdResp;
    private String anchorName;
    private String anchorAvatar;

    /**
     * Static, so its value outlives this instance; set true only by onInfo when the native connect
     * succeeds while isConnecting is set.
     */
    public static boolean isLive = false;

    @ViewInject(value = R.id.my_live_inputview)
    LinearLayout inputView;
    @ViewInject(value = R.id.my_live_share_wechat)
    ImageView shareWechatIcon;
    @ViewInject(value = R.id.my_live_share_friends)
    ImageView shareFriendsIcon;

    @ViewInject(value = R.id.my_live_network_Location)
    ToggleButton networkLocationToggle;
    @ViewInject(value = R.id.my_live_record_live)
    ToggleButton recordLiveToggle;
    @ViewInject(value = R.id.my_live_start_live)
    Button startLiveButton;
    @ViewInject(value = R.id.my_live_launch_live)
    Button launchLiveButton;
    @ViewInject(value = R.id.image_livemain_mute)
    ImageView muteButton;
    @ViewInject(value = R.id.image_livemain_light)
    ImageView lightButton;
    @ViewInject(value = R.id.image_livemain_switchcamera)
    ImageView switchCameraButton;
    @ViewInject(value = R.id.image_livemain_share)
    ImageView shareButton;
    @ViewInject(value = R.id.image_livemain_mute1)
    ImageView muteButton1;
    @ViewInject(value = R.id.image_livemain_light1)
    ImageView lightButton1;
    @ViewInject(value = R.id.image_livemain_switchcamera1)
    ImageView switchCameraButton1;
    @ViewInject(value = R.id.image_livemain_setting1)
    ImageView settingButton;
    @ViewInject(value = R.id.my_live_live_name)
    EditText liveNameEdit;
    @ViewInject(value = R.id.text_order_position)
    TextView orderPositionText;
    @ViewInject(value = R.id.my_live_close)
    ImageView closeButton;
    @ViewInject(value = R.id.my_live_img_select_head)
    ImageView selectHeadButton;
    @ViewInject(value = R.id.my_live_img_head)
    ImageView headImage;
    @ViewInject(value = R.id.my_live_live_number)
    ImageView liveNumberImage;
    @ViewInject(value = R.id.progress_bar_layout)
    LinearLayout progressLayout;
    @ViewInject(value = R.id.progress_bar)
    ProgressBar progressBar;
    @ViewInject(value = R.id.progress_title)
    TextView progressTitle;
    private boolean isPanelVisible = true;
    /**
     * Kept as a string; shown in the overlay and passed to LiveEndActivity as "Person".
     */
    String personCount = "0";
    boolean uploadStarted = false;
    /**
     * Cleared by the close button so that onDestroy does not call doDestroy on the shared camera
     * preview.
     */
    private boolean shouldReleaseCamera = true;
    boolean isForeground = true;
    private View overlayView = null;
    private RoundImageView coverImage = null;
    private Button overlayCloseButton = null;
    TextView overlayTimeText = null;
    TextView overlayPersonsText = null;

    MyApplication myApplication = null;
    int tickCount = 0;
    /**
     * Written by handleMessage from the sensor angle; 90 until the first reading falls inside one
     * of its ranges.
     */
    private int rotation = 90;
    /**
     * Flipped before each switch so reinitCamera can switch back to the front camera after a fresh
     * init.
     */
    private boolean isFrontCamera = false;

    /**
     * Blocks a second start tap until onInfo reports back or the title check fails.
     */
    boolean isStarting = false;
    /**
     * 0 after turning on chat sharing, 1 after turning on friends sharing, 2 with neither on.
     */
    int shareMode = 2;
    private boolean isWechatShareOn = false;
    private boolean isFriendsShareOn = false;
    /**
     * 1 at start, 2 after liveRestartNotify restarts the push, 4 once the close button is used.
     */
    int liveState = 1;
    /**
     * Set by startLive before anything else; onInfo treats a connect report that arrives while
     * this is false as unwanted and stops the push.
     */
    boolean isConnecting = false;
    String liveCoverPath = null;
    /**
     * Passed as the last argument of createLive.
     */
    String recordFlag = "1";
    String uploadUrl = "http://img.example:80/upload";
    /**
     * Uses this activity as its callback, so the orientation listener's messages reach
     * handleMessage.
     */
    private Handler sensorHandler = new Handler(this);
    private final String prefsName = "liveCamerePrefences";
    private final String fpsKey = "capture_fps";
    private final String bitrateKey = "capture_kbps";
    /**
     * Index 0 to 2 into setVideoDefinition; initLive maps the "definition_set" preference 1, 2, 3
     * onto 0, 1, 2.
     */
    private int definition = 1;
    float uploadSpeed = 0;
    String playM3u8Url = "";
    String playRtmpUrl = "";
    private String accessCode = "";
    private boolean isMuted = false;
    /**
     * Shared by reference with msgAdapter, so any change to this list must be followed by a notify
     * call on the adapter.
     */
    List<LiveMsg> messages = new ArrayList<LiveMsg>();
    /**
     * Set just before socket.connect() in connectSocket.
     */
    long connectStartMillis = 0;
    long waitStartMillis = 0;
    long lastMessageMillis = 0;
    /* io connect event listeners*/
    private Emitter.Listener connectErrorListener = new SocketErrorListener(this);
    private Emitter.Listener connectTimeoutListener = new SocketReconnectListener(this);
    private Emitter.Listener connectListener = new ConnectedListener(this);
    private Emitter.Listener restartListener = new EventArgsListener(this);
    private Emitter.Listener sysMessageListener = new ChatMsgListener(this);

    private LocationHelper locationClient;
    private BDLocationListener locationListener = new NewLiveLocationListener(this);
    Handler handler = new NewLiveHandler(this);
    private BroadcastReceiver homeKeyReceiver = new HomeKeyReceiver2(this);

    public NewLiveActivity() {
    }


    /**
     * Called only the first time the settings dialog is built, since that dialog is cached.
     */
    private RadioGroup.OnCheckedChangeListener createCheckedListener() {
        return new QualityCheckedListener(this);
    }


    private void requestPersonalInfo() {
        ApiRequests.fetchPersonalInfo(new PersonalInfoCallback2(this, PersonalInfoResp.class));
    }

    /**
     * The path is kept in the image view's tag, and the bitmap is decoded at the view's current
     * size to limit memory.
     */
    private void onCropResult(int resultCode, Intent data) {
        if (resultCode == RESULT_OK && data != null) {
            String path = data.getStringExtra("image-path");
            Log.i("vivi", path);
            headImage.setTag(path);
            headImage.setImageBitmap(BitmapUtils.decodeSampledBitmap(path, headImage.getWidth(), headImage.getHeight()));
        }
    }

    /**
     * Registers every listener before connect so no early event is missed, then arms the 80 s
     * timeout. Any exception is printed and leaves socket as it was.
     */
    void connectSocket(RoomIdResp roomIdResp) {
        try {
            // The anchor record carries the access code, room id, name, play URLs, avatar,
            // location text and cover path; "" + liveCoverPath turns null into the text "null".
            liveAnchor = new LiveAnchor("100", accessCode, "" + roomIdResp.out_roomID, anchorName, playM3u8Url, playRtmpUrl, anchorAvatar, orderPositionText.getText().toString(), "" + liveCoverPath);
            IO.Options opts = new IO.Options();
            opts.reconnection = true;
            // Only the websocket transport is tried, with reconnection left on.
            opts.transports = new String[]{"websocket"};
            socket = IO.socket(roomIdResp.out_room_ServerAddress, opts);
            if (socket != null) {
                socket.on(Socket.EVENT_CONNECT_ERROR, connectErrorListener);
                socket.on(Socket.EVENT_CONNECT_TIMEOUT, connectTimeoutListener);
                socket.on("sys", sysMessageListener);
                socket.on(Socket.EVENT_CONNECT, connectListener);//"connect"
                connectStartMillis = System.currentTimeMillis();
                socket.connect();
                handler.sendEmptyMessageDelayed(MSG_CONNECT_TIME_OUT, 80000);

            }
        } catch (AssertionError e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removing message 291 and hiding the progress and input views runs for both states; only
     * VISIBLE restarts the timer.
     */
    private void setLiveStatusVisibility(int visibleState) {
        handler.removeMessages(291);
        progressLayout.setVisibility(View.GONE);
        statusLayout.setVisibility(visibleState);
        inputView.setVisibility(View.GONE);

        if (View.VISIBLE == visibleState) {

            // The chronometer puts its MM:SS text in %s, so 5 min 7 s shows as "00:05:07"; past an
            // hour its own text becomes H:MM:SS.
            statusTimer.setFormat("00:%s");
            // Restarting from elapsedRealtime() makes each VISIBLE call count from zero again and
            // install a new tick listener.
            statusTimer.setBase(SystemClock.elapsedRealtime());
            statusTimer.start();

            statusTimer.setOnChronometerTickListener(new NewLiveTickListener(this));
        }

    }

    /**
     * Example: index 1 gives 640x480 at 15 fps with a bitrate of 600. Any other index leaves all
     * four fields unchanged and returns the current size.
     */
    private Point setVideoDefinition(int index) {
        switch (index) {
            case 0:
                videoWidth = 320;
                videoHeight = 240;
                videoFps = 12;
                videoBitrate = 400;
                break;
            case 1:
                videoWidth = 640;
                videoHeight = 480;
                videoFps = 15;
                videoBitrate = 600;
                break;
            case 2:
                videoWidth = 1280;
                videoHeight = 720;
                videoFps = 20;
                videoBitrate = 1000;
                break;
        }
        return new Point(videoWidth, videoHeight);
    }

    /**
     * Two entry paths. A reservation's intent (the alarm's or the list's) carries pushAddr while
     * the "orderstate" preference is set: values come from plain extras and the flag is cleared.
     * Any other intent, such as tab 0's while a reservation waits, reads a serialized StartLiveBean
     * from the extras.
     */
    private void handleStartIntent(Intent intent) {
        // Both conditions must hold; a pushAddr extra without the preference flag takes the
        // StartLiveBean path.
        boolean isFromOrder = prefsStore.getBoolean("orderstate", false) && intent.getStringExtra("pushAddr") != null;
        if (isFromOrder) {
            String pushAddr = intent.getStringExtra("pushAddr");
            liveCoverPath = intent.getStringExtra("orderImagePath");
            liveName = intent.getStringExtra("livename");
            shareAddress = intent.getStringExtra("sharedAddr");
            if (pushAddr != null) {
                // Clearing the flag first means a later intent with pushAddr no longer counts as a
                // reservation.
                prefsStore.putBoolean("orderstate", false);
                pushAddress = pushAddr;
                inputView.setVisibility(View.GONE);
                // Message 291 is posted 8000 ms later; setLiveStatusVisibility and onStop remove
                // it.
                handler.sendEmptyMessageDelayed(291, 8000);
                progressLayout.setVisibility(View.VISIBLE);
                progressBar = null;
                progressTitle.setText("正在启动直播，请稍候……");
                // With this false, the close button deletes the live on the server and cancels the
                // stored alarm; onStop sets it back to true.
                AlarmController.getInstance().enabled = false;
                new DelayedTaskThread(this).start();
            }
        } else {
            Bundle extras = intent.getExtras();
            if (null != extras) {
                Log.i("vivi", "onNewIntent: ");
                // The key "startlvie" must match the sender's spelling exactly; a bean without
                // result.data throws before any field is set.
                StartLiveBean liveBean = (StartLiveBean) extras.getSerializable("startlvie");
                String myPushAddress = liveBean.result.data.pushAddr;
                if (myPushAddress != null) {
                    pushAddress = myPushAddress;
                    inputView.setVisibility(View.GONE);
                    // The cover comes from the "live_pic" preference, not from the intent.
                    liveCoverPath = SharedPrefs.getString("live_pic", "");
                    playM3u8Url = liveBean.result.data.play_url_m3u8;
                    playRtmpUrl = liveBean.result.data.play_url_rtmp;
                    shareAddress = liveBean.result.data.releaseAddr;
                    accessCode = liveBean.result.data.access_code;
                    // The live id is stored as the application's live title, which startLive, the
                    // close button and onDestroy later read.
                    myApplication.setLiveTitle(liveBean.result.data.liveID);
                    liveName = liveBean.result.data.liveName;
                    handler.sendEmptyMessageDelayed(291, 8000);
                    new DelayedTaskThread(this).start();
                }
            }
        }
    }

    /**
     * Result code 9 comes back to onCropResult; the crop ratio is 225:120, and the EXIF rotation
     * is passed so the crop screen can turn the image upright.
     */
    private void startCropActivity(int degree) {
        Intent intent = new Intent(this, CropImage.class);
        intent.putExtra("image-path", tempImagePath);
        intent.putExtra("scale", true);
        intent.putExtra("DEGREE", degree);
        intent.putExtra("aspectX", 225);
        intent.putExtra("aspectY", 120);
        startActivityForResult(intent, 9);
    }

    private void copyPickedImage(Intent data) {
        try {
            // The picked content URI is copied into tempImagePath because the crop screen takes a
            // file path. Any exception ends the method before the crop screen opens.
            InputStream is = getContentResolver().openInputStream(data.getData());
            FileOutputStream fileOutputStream = new FileOutputStream(new File(tempImagePath));
            AppUtils.copyStream(is, fileOutputStream);
            fileOutputStream.close();
            is.close();
            startCropActivity(ImageUtils.getExifRotation(tempImagePath));
        } catch (Exception e) {
        }
    }

    /**
     * When no avatar is saved, the personal info request goes out first, but the room request is
     * sent without waiting for its answer.
     */
    private void requestRoom(String liveID) {
        String avatarPath = SharedPrefs.getString("avatar_path", "");
        if (TextUtils.isEmpty(avatarPath))
            requestPersonalInfo();
        ApiRequests.fetchRoomId(liveID, new RoomIdCallback(this, RoomIdResp.class));
    }

    /**
     * The camera is rebuilt only for a real change, and the new index is saved only after
     * reinitCamera returns, so a throw there keeps the old index.
     */
    final void changeDefinition(int newDefinition) {
        if (definition != newDefinition) {
            setVideoDefinition(newDefinition);
            reinitCamera();
            definition = newDefinition;
        }
    }

    /**
     * The signal-exit text and the overlay close button get their listeners later, in onInfo and
     * showOverlay.
     */
    private void bindClickListeners() {
        shareWechatIcon.setOnClickListener(this);
        shareFriendsIcon.setOnClickListener(this);
        startLiveButton.setOnClickListener(this);
        muteButton.setOnClickListener(this);
        lightButton.setOnClickListener(this);
        switchCameraButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        muteButton1.setOnClickListener(this);
        lightButton1.setOnClickListener(this);
        switchCameraButton1.setOnClickListener(this);
        settingButton.setOnClickListener(this);

        titleRightButton.setOnClickListener(this);
        surfaceLayout.setOnClickListener(this);
        launchLiveButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        selectHeadButton.setOnClickListener(this);
        recordLiveToggle.setOnCheckedChangeListener(new NewLiveAutoSaveListener(this));
    }

    /**
     * Order matters. prefsStore and myApplication must exist before handleStartIntent runs at the end,
     * since it reads both. Any exception inside the try skips every later step, including
     * handleStartIntent. The camera is first set up with myApplication's capture values, not with the
     * definition read from preferences.
     */
    private void initLive() {
        // Sets up decimalFormat, which prints one decimal place.
        decimalFormat = new DecimalFormat("##0.0");

        // The adapter must exist before any socket message can arrive.
        initMsgList();
        // Mute state comes from the base class's app field; both mute buttons and the dialog icon
        // are set to match it.
        isMuted = app.isMute();
        if (isMuted) {
            muteButton.setImageResource(R.drawable.btn_voice_no);
            muteButton1.setImageResource(R.drawable.btn_voice_no);
            muteDialogImage.setImageResource(R.drawable.voice_off2x);
        } else {
            muteButton.setImageResource(R.drawable.btn_voice);
            muteButton1.setImageResource(R.drawable.btn_voice);
            muteDialogImage.setImageResource(R.drawable.voice_on2x);
        }

        cameraPrefs = this.getSharedPreferences("liveCamerePrefences", MODE_PRIVATE);
        // The preference default 2 gives definition 1; a value outside 1 to 3 leaves the field's
        // starting value of 1.
        switch (SharedPrefs.getInt("definition_set", 2)) {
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
        prefsStore = new PrefsStore();
        alarmPrefs = getApplicationContext().getSharedPreferences("ALARM", MODE_PRIVATE);
        anchorName = SharedPrefs.getString("anchor_name", "unknown");
        anchorAvatar = SharedPrefs.getString("avatar_path", "");
        try {
            connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
            closeReceiver = new FinishReceiver2(this);
            closeFilter = new IntentFilter("close_living");
            wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
            wxApi.registerApp("YOUR_WECHAT_APP_ID");
            wifiManager = (WifiManager) getSystemService(WIFI_SERVICE);
            // The capture values are read from the application here, so the first camera setup
            // ignores definition.
            myApplication = MyApplication.getInstance();
            videoHeight = myApplication.getCaptureHeight();
            videoWidth = myApplication.getCaptureWidth();
            videoBitrate = myApplication.getCaptureKbps();
            videoFps = myApplication.getCaptureFps();
            // Marks the application as pushing before the camera is created.
            myApplication.setPushing(true);
            watchPersonsFormat = this.getResources().getString(R.string.live_watch_persons);
            rateFormat = this.getResources().getString(R.string.live_rate);
            cameraSurface.setRestartCallback(this);
            cameraPreview = CameraPreviewInterface.getInstance();
            // Must run before handleStartIntent, since the start paths lead to startLive, which
            // calls cameraPreview.start.
            cameraPreview.init(this, surfaceLayout, cameraSurface, videoWidth, videoHeight, videoFps, videoBitrate);
            cameraPreview.PortraitScale();
            cameraPreview.setNetInfoListener(this);
            handleStartIntent(getIntent());
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Newest-first or oldest-first order is left to the adapter; the manager only lays rows out
     * vertically.
     */
    private void initMsgList() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        msgList.setLayoutManager(manager);
        msgAdapter = new LiveMsgRecyclerAdapter(this, messages);
        msgList.setAdapter(msgAdapter);
    }

    /**
     * A ViewStub can be inflated only once, so later calls only make the stored view visible. The
     * viewer count and cover are set only on that first inflate.
     */
    private void showOverlay() {
        if (overlayView == null) {
            overlayView = stopViewStub.inflate();
            overlayCloseButton = (Button) overlayView.findViewById(R.id.btn_livemain_close);
            coverImage = (RoundImageView) overlayView.findViewById(R.id.image_livemain_cover);
            overlayPersonsText = (TextView) overlayView.findViewById(R.id.text_livemain_persons);
            overlayTimeText = (TextView) overlayView.findViewById(R.id.text_livemain_timelength);
            overlayPersonsText.setText(String.format(watchPersonsFormat, personCount));
            String coverImagePath = SharedPrefs.getString("live_local_pic", "");
            ImageLoader.getInstance().displayImage("file://" + coverImagePath, coverImage, ImageOptions.getDefaultImageOptions());
            overlayCloseButton.setOnClickListener(this);
        } else {
            overlayView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The native push is stopped only when both isLive and isConnecting are set. The socket is
     * disconnected in every case, and both flags end up false.
     */
    private void stopLive() {
        myApplication.setRecording(true);
        Log.i("vivi", isLive + ",stop," + isConnecting);
        if (isLive && isConnecting) {
            cameraPreview.stop();
        }
        disconnectSocket();

        isLive = false;
        isConnecting = false;
    }

    /**
     * 断开socket连接
     */
    final void disconnectSocket() {
        try {

            // The "leave" event is sent before close so the room server hears it while the
            // connection is still open.
            if (socket != null) {
                if (null != liveAnchor) {
                    Gson gson = new Gson();
                    String userStr = gson.toJson(liveAnchor);
                    try {
                        JSONObject leaveData = new JSONObject(userStr);
                        socket.emit("leave", leaveData);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                Log.w("LiveActivity", "disconnecting-----------------------");
                socket.close();
                socket.disconnect();
                // Removing the listeners and setting socket to null makes the next startLive build
                // a fresh socket through the room request or connectSocket.
                socket.off(Socket.EVENT_CONNECT_ERROR, connectErrorListener);
                socket.off(Socket.EVENT_CONNECT_TIMEOUT, connectTimeoutListener);
                socket.off("sys", sysMessageListener);
                socket.off(Socket.EVENT_CONNECT, connectListener);
                socket = null;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The thresholds are a third and two thirds of the saved bitrate. With the default 450 they
     * are 150 and 300: a speed of 100 shows bad, 200 normal and 320 good.
     */
    final void updateSignalIcon() {
        float defaultRate = cameraPrefs.getInt(bitrateKey, 450);
        float lowThreshold = defaultRate / 3f;
        float highThreshold = lowThreshold * 2f;
        float currentRate = cameraPreview.nativeGetUploadSpeed();
        String thresholds = String.valueOf(lowThreshold) + "/"
                + String.valueOf(highThreshold) + "/"
                + String.valueOf(defaultRate) + "/" + currentRate;
        Log.i("speed", thresholds);
        if (currentRate < lowThreshold) {
            statusWifi.setImageResource(R.drawable.signal_bad);
        }
        if (currentRate >= lowThreshold && currentRate < highThreshold) {
            statusWifi.setImageResource(R.drawable.signal_normal);
        }
        if (currentRate >= highThreshold) {
            statusWifi.setImageResource(R.drawable.signal_good);
        }
    }

    /**
     * 重新启动相机
     */
    private void reinitCamera() {
        // The old native instance is destroyed before init so only one camera setup exists; the
        // front camera is switched back on if it was chosen.
        myApplication.setPushing(true);
        cameraPreview.doDestroy();
        cameraPreview.init(this, surfaceLayout, cameraSurface, videoWidth, videoHeight, videoFps, videoBitrate);
        if (isFrontCamera)
            cameraPreview.switchCamera(new NewLiveCameraListener(this));
        cameraPreview.PortraitScale();
        cameraPreview.setNetInfoListener(this);
        // The surface view is hidden and shown again after the new setup.
        cameraSurface.setVisibility(View.GONE);
        cameraSurface.setVisibility(View.VISIBLE);
    }

    /**
     * 开启传感器监听，监听手机屏幕横竖屏等状态变化
     */
    private void registerSensor() {
        // The accelerometer runs at SENSOR_DELAY_UI and stays registered until onDestroy.
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);

        orientationSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        orientationListener = new OrientationListener(this, sensorHandler);
        sensorManager.registerListener(orientationListener, orientationSensor, SensorManager.SENSOR_DELAY_UI);
    }


    /**
     * 开启直播
     */
    final void startLive() {
        // The flag is set before the address check, so an empty pushAddress still leaves
        // isConnecting true.
        isConnecting = true;
        if (TextUtils.isEmpty(pushAddress))
            return;
        //创建socket
        if (socket == null || !socket.connected())
            if (roomIdResp == null) {
                requestRoom(myApplication.getLiveTitle());
            } else {
                connectSocket(roomIdResp);
            }

        // The push starts whatever the socket's state; its result comes back through onInfo.
        cameraPreview.start(pushAddress, 90);
    }


    /**
     * 上传头像选择菜单
     */
    private void showPhotoDialog() {
        // A fresh file path is taken before every show, while the dialog itself is built once and
        // reused.
        tempImagePath = AppUtils.getImageFilePath();
        if (photoDialog == null) {
            photoDialog = DialogFactory.showImageSourceDialog(this, new MoreMenuClickListener(this));
        }
        photoDialog.show();
    }


    private void showSettingDialog() {
        if (settingsDialog == null) {
            settingsDialog = DialogFactory.showDefinitionDialog(this, createCheckedListener());
        }
        settingsDialog.show();
    }


    /**
     * Only target 0 shares to a single chat; any other value sets shareToFriends. The "" +
     * prefixes turn null fields into "null".
     */
    public void shareLive(int shareTarget) {
        boolean shareToFriends = shareTarget != 0;
        HomeListJavaBean.Data liveInfo = new HomeListJavaBean.Data("" + liveName, "" + SharedPrefs.getString("live_local_pic", ""), "" + shareAddress);
        WeChatShare.shareWebpage(this, liveInfo, shareToFriends);
    }


    /**
     * Fade-in and growth to 1.5x run together, then the fade-out and shrink start when the fade-in
     * ends. setDuration sets each child to 1500 ms, so the whole run takes about 3000 ms.
     */
    public void playMuteAnimation() {
        ObjectAnimator fadeinAnimator = ObjectAnimator.ofFloat(muteDialogImage, "alpha", 0f, 1.0f);
        ObjectAnimator scalein1Animator = ObjectAnimator.ofFloat(muteDialogImage, "scaleY", 1.0f, 1.5f);
        ObjectAnimator scalein2Animator = ObjectAnimator.ofFloat(muteDialogImage, "scaleX", 1.0f, 1.5f);
        ObjectAnimator fadeoutAnimator = ObjectAnimator.ofFloat(muteDialogImage, "alpha", 1.0f, 0f);
        ObjectAnimator scaleout1Animator = ObjectAnimator.ofFloat(muteDialogImage, "scaleY", 1.5f, 1.0f);
        ObjectAnimator scaleout2Animator = ObjectAnimator.ofFloat(muteDialogImage, "scaleX", 1.5f, 1.0f);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(fadeinAnimator, scalein1Animator, scalein2Animator);
        set.play(fadeoutAnimator)
                .with(scaleout1Animator)
                .with(scaleout2Animator)
                .after(fadeinAnimator);
        set.setDuration(1500);
        set.start();
        set.addListener(new EndAnimatorListener(this));
    }

    /**
     * The socket is closed and every pending handler message, including 291 and the connect
     * timeout, is dropped before the activity ends.
     */
    @Override
    public void finish() {
        disconnectSocket();
        handler.removeCallbacksAndMessages(null);
        super.finish();
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {

            case 1:
                if (msg.arg1 > 45 && msg.arg1 < 135) {
                    rotation = 180;
                } else if (msg.arg1 > 225 && msg.arg1 < 315) {
                    rotation = 0;
                } else if (msg.arg1 > 135 && msg.arg1 < 225) {
                    rotation = 270;
                } else if ((msg.arg1 > 315 && msg.arg1 < 360) || (msg.arg1 > 0 && msg.arg1 < 45)) {
                    rotation = 90;
                }
                break;
        }
        return false;
    }

    @Override
    public void liveRestartNotify() {
        Log.i("vivi", "jianting");
        if (!isLive && !isConnecting) {
            liveState = 2;
            startLive();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored for all three request codes.
        if (resultCode == RESULT_OK)
            switch (requestCode) {
                // 7: the image is already at tempImagePath. 8: a picked URI must be copied there
                // first. 9: the crop result.
                case 7:
                    if (resultCode == RESULT_OK) {
                        startCropActivity(ImageUtils.getExifRotation(tempImagePath));
                    }
                    break;
                case 8:
                    if (resultCode == RESULT_OK) {
                        copyPickedImage(data);
                    }
                    break;
                case 9:
                    onCropResult(resultCode, data);
                    break;
            }

    }

    @Override
    public void onBackPressed() {
        // Back first hides a visible overlay, then while live shows it instead of leaving; only
        // when not live does it close the screen.
        if (overlayView != null && overlayView.getVisibility() == View.VISIBLE) {
            overlayView.setVisibility(View.GONE);
        } else if (isLive) {
            showOverlay();
        } else
            super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        boolean isOn = false;
        switch (v.getId()) {
            case R.id.my_live_img_select_head:
                showPhotoDialog();
                // The keyboard is hidden so it does not cover the image source dialog.
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                }
                break;
            case R.id.my_live_share_wechat:
                if (!wxApi.isWXAppInstalled()) {
                    Toast.makeText(v.getContext(), R.string.weixin_not_installed, Toast.LENGTH_LONG).show();
                    return;
                }
                // The two share targets exclude each other: turning one on resets the other's icon
                // and flag.
                if (!isWechatShareOn) {
                    shareWechatIcon.setImageResource(R.drawable.pre_live_wechat_clicked);
                    shareFriendsIcon.setImageResource(R.drawable.pre_live_friends);
                    shareMode = 0;
                    isWechatShareOn = true;
                    isFriendsShareOn = false;
                    ToastUtils.showToast(this, "微信分享已开启");
                } else {
                    shareWechatIcon.setImageResource(R.drawable.pre_live_wechat);
                    shareFriendsIcon.setImageResource(R.drawable.pre_live_friends);
                    shareMode = 2;
                    isWechatShareOn = false;
                    ToastUtils.showToast(this, "微信分享已关闭");
                }

                break;

            case R.id.my_live_share_friends:
                if (!wxApi.isWXAppInstalled()) {
                    Toast.makeText(v.getContext(), R.string.weixin_not_installed, Toast.LENGTH_LONG).show();
                    return;
                }
                if (!isFriendsShareOn) {
                    shareWechatIcon.setImageResource(R.drawable.pre_live_wechat);
                    shareFriendsIcon.setImageResource(R.drawable.pre_live_friends_clicked);
                    shareMode = 1;
                    isFriendsShareOn = true;
                    isWechatShareOn = false;
                    ToastUtils.showToast(this, "朋友圈分享已开启");
                } else {
                    shareWechatIcon.setImageResource(R.drawable.pre_live_wechat);
                    shareFriendsIcon.setImageResource(R.drawable.pre_live_friends);
                    shareMode = 2;
                    isFriendsShareOn = false;
                    ToastUtils.showToast(this, "朋友圈分享已关闭");
                }
                break;


            case R.id.my_live_start_live:
                // The title must come back unchanged from TextFilter.filter. An empty title is
                // replaced by a default ("My wonderful live"), but only after the filter check.
                if (!isStarting) {
                    isStarting = true;
                    liveName = liveNameEdit.getText().toString().trim();
                    String filtered = TextFilter.filter(liveName);
                    if (!liveName.equals(filtered)) {
                        ToastUtils.showLongToast(getApplicationContext(), "标题不能含有特殊符号");
                        isStarting = false;
                        break;
                    }
                    if (TextUtils.isEmpty(liveName)) {
                        liveName = "我的精彩直播";
                    }
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    if (inputMethodManager != null) {
                        inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                    }
                    // Message 291 is armed 8000 ms ahead and MSG_CREATING_LIVE is sent before the
                    // create request, which is given the same handler.
                    handler.sendEmptyMessageDelayed(291, 8000);
                    handler.sendEmptyMessage(MSG_CREATING_LIVE);
                    LiveApiClient.getInstance().createLive(handler, "new_channel", MyApplication.deviceId, liveName, "720P", 1, "", TimeUtils.formatDateTime(System.currentTimeMillis()), orderPositionText.getText().toString(), false, recordFlag);
                }
                break;
            case R.id.my_live_launch_live:
                if (isOrderState) {
                    startActivity(new Intent(this, OrderListActivity.class));
                } else {
                    // Location updates stop before the order-live thread starts; onStop removes
                    // the same listener again.
                    locationClient.removeListener(locationListener);
                    locationClient.stop();
                    new OpenOrderLiveThread(NewLiveActivity.this).start();
                }
                break;
            case R.id.btn_title_right:
                // The overlay can be toggled only while live.
                if (!isLive) {
                    Logger.logVerbose("LiveActivity", "is not live, no need to close..");
                    return;
                }
                if (overlayView != null && overlayView.getVisibility() == View.VISIBLE) {
                    overlayView.setVisibility(View.GONE);
                } else
                    showOverlay();
                break;
            case R.id.tv_signal_exit:
            case R.id.btn_livemain_close:
                // This branch runs only on the reservation path, which turned the flag off in
                // handleStartIntent.
                if (!AlarmController.getInstance().enabled) {
                    LiveApiClient.getInstance().deleteLive(null, "del_live", myApplication.getLiveTitle());
                    LiveInfoStore.getInstance().clearLiveInfo();
                    AlarmController.getInstance().cancelAlarm(getApplicationContext());
                    SharedPreferences.Editor editor = alarmPrefs.edit();
                    editor.putBoolean("alarm", false);
                    editor.commit();
                }

                liveState = 4;
                // The camera is kept for the next screen, so onDestroy skips doDestroy; finish()
                // then closes the socket.
                shouldReleaseCamera = false;
                MyApplication.getInstance().getEventBus().post(new LiveFinishedEvent());
                Intent intent = new Intent(this, LiveEndActivity.class);
                intent.putExtra("livetime", statusTimer.getText().toString());
                intent.putExtra("Person", personCount);
                startActivity(intent);
                finish();
                break;
            case R.id.image_livemain_mute1:
            case R.id.image_livemain_mute:
                // Both mute buttons stay disabled after the tap; nothing later in this method
                // turns them back on.
                muteButton.setEnabled(false);
                muteButton1.setEnabled(false);
                // The new state flips the application's stored mute, not the isMuted field read in
                // initLive, and reaches the native layer as 1 or 0.
                boolean mute = !myApplication.isMute();
                if (mute) {
                    muteDialogImage.setVisibility(View.VISIBLE);
                    muteButton.setImageResource(R.drawable.btn_voice_no);
                    muteButton1.setImageResource(R.drawable.btn_voice_no);
                    muteDialogImage.setImageResource(R.drawable.voice_off2x);
                    playMuteAnimation();
                } else {
                    muteButton.setImageResource(R.drawable.btn_voice);
                    muteButton1.setImageResource(R.drawable.btn_voice);
                    muteDialogImage.setVisibility(View.VISIBLE);
                    muteDialogImage.setImageResource(R.drawable.voice_on2x);
                    playMuteAnimation();
                }
                myApplication.setMute(mute);
                cameraPreview.nativeSetAudioMute(mute ? 1 : 0);
                break;
            case R.id.image_livemain_light1:
            case R.id.image_livemain_light:
                // The light can change only while the back camera is active; on the front camera
                // the tap does nothing.
                if (cameraPreview.id == CameraInfo.CAMERA_FACING_BACK) {
                    isOn = !myApplication.isOpenLight();//是否开灯
                    myApplication.setOpenLight(isOn);
                    if (isOn) {
                        lightButton.setImageResource(R.drawable.btn_light_on);
                        lightButton1.setImageResource(R.drawable.btn_light_on);
                    } else {
                        lightButton.setImageResource(R.drawable.btn_light_off);
                        lightButton1.setImageResource(R.drawable.btn_light_off);
                    }
                    cameraPreview.openLight(isOn);//开灯 关灯函数
                }
                break;
            case R.id.image_livemain_switchcamera1:
            case R.id.image_livemain_switchcamera:
                //切换摄像头
                if (isFrontCamera == true) {
                    isFrontCamera = false;
                } else {
                    isFrontCamera = true;
                }
                switchCameraButton.setClickable(false);
                switchCameraButton1.setClickable(false);
                cameraPreview.switchCamera(new CameraSwitchListener2(this));
                break;

            case R.id.livesurface_layout:
                // Taps on the preview toggle the bottom bar and hide the overlay, but only while
                // live.
                if (isLive) {
                    if (isPanelVisible) {
                        bottomBar.setVisibility(View.GONE);
                        isPanelVisible = false;
                    } else {
                        bottomBar.setVisibility(View.VISIBLE);
                        isPanelVisible = true;
                    }
                    if (overlayView != null && overlayView.getVisibility() == View.VISIBLE)
                        overlayView.setVisibility(View.GONE);
                }
                break;
            case R.id.my_live_close:
                finish();
                break;
            case R.id.image_livemain_setting1:
                KeyboardUtils.hideKeyboard(this, liveNameEdit);
                // Quality can change only before going live, since changeDefinition rebuilds the
                // camera.
                if (this.isLive)
                    ToastUtils.showToast(this, R.string.live_playing);
                else
                    showSettingDialog();
                break;
            case R.id.image_livemain_share:
                // A new share dialog is built on every tap, using shareCoverPath when set and the
                // "live_local_pic" preference otherwise.
                shareDialog = DialogFactory.showShareDialog(this, !TextUtils.isEmpty(shareCoverPath) ? new HomeListJavaBean.Data("" + liveName, "" + shareCoverPath, "" + shareAddress) : new HomeListJavaBean.Data("" + liveName, "" + SharedPrefs.getString("live_local_pic", ""), "" + shareAddress));
                if (!shareDialog.isShowing())
                    shareDialog.show();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the base class sees it; the status bar is colored black
        // instead.
        tintStatusBar = false;
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.black), 0);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_new_live_main);
        // Views must be injected before initLive, which uses them, and the sensor is registered
        // last.
        ViewUtils.inject(this);
        initLive();
        bindClickListeners();
        registerSensor();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // registered in onCreate
        sensorManager.unregisterListener(orientationListener);
        // The shared camera is released only when shouldReleaseCamera is still set and a live
        // title exists; exceptions from doDestroy are dropped.
        if (shouldReleaseCamera && !TextUtils.isEmpty(myApplication.getLiveTitle())) {
            try {
                cameraPreview.doDestroy();
            } catch (Exception ex) {
            }
        }
    }

    @Override
    public void onInfo(int info) {
        // Any report re-enables the start button.
        isStarting = false;
        switch (info) {
            case 1:
                Logger.logVerbose("LiveActivity", "CameraPreviewInterface NOTIFY_CONNECT_OK");
                // A connect report counts only while connecting; if stopLive already cleared the
                // flag, the push is stopped again and the status bar hidden.
                if (isConnecting) {
                    isLive = true;
                    // The timer starts and the alarm is cancelled only on the first success; a
                    // later reconnect keeps the running timer.
                    if (statusLayout.getVisibility() != View.VISIBLE) {
                        setLiveStatusVisibility(View.VISIBLE);
                        AlarmController.getInstance().cancelAlarm(getApplicationContext());
                    }
                    if (liveState == 2) {
                    }
                } else {
                    isLive = false;
                    isConnecting = false;
                    setLiveStatusVisibility(View.GONE);
                    cameraPreview.stop();
                }
                break;
            case 2: {
                // Info 2 ends the push, shows the signal-lost layout with its exit text wired to
                // the close handler, and toasts only if a connect was in progress.
                cameraPreview.stop();
                isLive = false;
                setLiveStatusVisibility(View.GONE);
                signalInterruptLayout.setVisibility(View.VISIBLE);
                signalExitText.setOnClickListener(this);
                if (isConnecting)
                    ToastUtils.showToast(this, R.string.connect_timeout);
                isConnecting = false;
            }
            break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Lets a reservation or a new StartLiveBean restart an existing instance.
        handleStartIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the registrations in onResume; unregistering a receiver that was never
        // registered throws.
        unregisterReceiver(homeKeyReceiver);
        unregisterReceiver(closeReceiver);
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        // The rebuild runs only for this model string and only when needRestartCamera is set.
        if (android.os.Build.MODEL.equals("MI 2A")) {
            if (needRestartCamera) {
                cameraPreview.doDestroy();
                cameraPreview.init(this, surfaceLayout, cameraSurface, videoWidth, videoHeight, videoFps, videoBitrate);
                cameraPreview.PortraitScale();
                cameraPreview.setNetInfoListener(this);
                cameraSurface.setVisibility(View.GONE);
                cameraSurface.setVisibility(View.VISIBLE);
                needRestartCamera = false;
            }
        }
    }

    /**
     * 重新打开摄像头
     */
    @Override
    protected void onResume() {
        super.onResume();
        // uploadStarted is reset on every return to the foreground.
        uploadStarted = false;
        if (cameraNeedsReinit) {
            cameraPreview.init(this, surfaceLayout, cameraSurface, videoWidth, videoHeight, videoFps, videoBitrate);
            cameraPreview.PortraitScale();
            cameraPreview.setNetInfoListener(this);
            cameraNeedsReinit = false;

        }
        // The light icons follow the application's state, which onStop clears, so after a stop
        // they show off.
        if (myApplication.isOpenLight()) {
            lightButton.setImageResource(R.drawable.btn_light_on);
            lightButton1.setImageResource(R.drawable.btn_light_on);
        } else {
            lightButton1.setImageResource(R.drawable.btn_light_off);
            lightButton.setImageResource(R.drawable.btn_light_off);
        }
        isOrderState = prefsStore.getBoolean("orderstate", false);
        if (isOrderState) {
            liveNumberImage.setVisibility(View.VISIBLE);
        } else {
            liveNumberImage.setVisibility(View.GONE);
        }
        // closeReceiver listens on closeFilter, the "close_living" action; homeKeyReceiver on
        // the home and recent-apps keys, the broadcast HomeKeyReceiver2 reads.
        registerReceiver(homeKeyReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        registerReceiver(closeReceiver, closeFilter);
        Log.i("vivi","onResume: ");


    }


    @Override
    protected void onStart() {
        super.onStart();
        // The location helper comes from the application, so listener add and remove must stay in
        // pairs across onStart and onStop.
        locationClient = myApplication.getLocationHelper();
        locationClient.addListener(locationListener);
        locationClient.setOption(locationClient.getDefaultOption());
        locationClient.start();
        networkLocationToggle.setOnCheckedChangeListener(new NewLiveNetworkSwitchListener(this));

    }

    @Override
    protected void onStop() {
        super.onStop();

        // A pending message 291 must not fire after the screen leaves the foreground.
        handler.removeMessages(291);

        isForeground = false;
        myApplication.setOpenLight(false);

        //停止定位
        locationClient.removeListener(locationListener);
        locationClient.stop();

        // The alarm controller is turned back on before stopLive ends the push and closes the
        // socket.
        AlarmController.getInstance().enabled = true;
        stopLive();
    }

}
