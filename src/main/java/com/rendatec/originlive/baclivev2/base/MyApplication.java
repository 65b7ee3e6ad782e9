/*
 * Application object whose onCreate publishes itself, the application context, a main-thread
 * Handler and thread ID through static getters. It then opens the "baclivev2" preferences, reads
 * the screen size, builds the video DAO and location helper, registers the WeChat API, creates
 * storage folders, loads a hashed device ID and re-arms a saved alarm. Capture, mute and
 * flashlight settings are written to and read from those preferences; the live title and the
 * pushing and recording flags are kept only in memory. The static getters and every preference
 * accessor rely on onCreate having run.
 */
package com.rendatec.originlive.baclivev2.base;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import com.rendatec.originlive.baclivev2.database.VideoDao;
import com.rendatec.originlive.baclivev2.location.LocationHelper;
import com.rendatec.originlive.baclivev2.util.HashUtils;
import com.rendatec.originlive.baclivev2.util.SharedPrefs;
import com.rendatec.originlive.baclivev2.util.TextFilter;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.File;

/**
 * 主程序入口
 */
public class MyApplication extends BaseApplication {

	// 系统参数
	private static MyApplication instance = null;
	/**
	 * MD5 hash of the telephony device ID, cached in SharedPrefs under MD5_deviceID; stays null
	 * when no ID could be read.
	 */
	public static String deviceId;
	private static Context appContext;
	private static Handler mainHandler;
	private static long mainThreadId;

	// 必须用的一些类
	private IWXAPI wxApi;// 微信api
	/**
	 * Both are set in onCreate; the setters below commit through prefsEditor and the getters read
	 * back through prefs.
	 */
	private SharedPreferences prefs = null;
	private SharedPreferences.Editor prefsEditor = null;
	private LocationHelper locationHelper;

	// 屏幕宽高
	private int screenWidth = 1920;
	/**
	 * 1920x1080 are only starting values; onCreate overwrites both with the display's pixel size.
	 */
	private int screenHeight = 1080;
	
	//默认播放streamUrl
	private String defaultPlayUrl = "rtmp://live.stream.example:1935/live/STREAM_ID?liveID=LIVE_ID&accessCode=ACCESS_CODE";
	// 直播标题
	private String liveTitle;
	
	// 必须用到的一些状态
	private boolean pushing = false;
	private boolean recording = false;

	// 创建存储空间
	private String rootDir;
	private String imageDir;
	private String imageCacheDir;
	private String audioDir;
	private String videoDir;
	private String emotionDir;
	public VideoDao liveManager;
	private String lastToken = null;

	/**
	 * A stored hash wins; otherwise the raw ID is hashed and stored, so later starts skip
	 * TelephonyManager. A null or empty raw ID leaves deviceId null and stores nothing, so the
	 * lookup runs again on the next start.
	 */
	private void loadDeviceId() {
		deviceId = SharedPrefs.getString("MD5_deviceID", null);
		if (deviceId == null) {
			TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
			String devId = tm.getDeviceId();
			if (!TextUtils.isEmpty(devId)) {
				deviceId = HashUtils.md5(devId);
				SharedPrefs.putString("MD5_deviceID", deviceId);
			}
		}
	}

	/**
	 * 创建程序所需的存储空间
	 */
	private void initStorageDirs() {
		// 创建父目录
		String sdcardState = Environment.getExternalStorageState();
		// External storage is used only when it is mounted read-write; otherwise the app's
		// internal files folder is used, and either way the root becomes <base>/bac2.
		boolean storageValid = Environment.MEDIA_MOUNTED.equals(sdcardState);
		if (storageValid) {
			File sdDir = Environment.getExternalStorageDirectory();
			rootDir = sdDir.toString();
		} else {
			rootDir = getFilesDir().toString();
		}
		rootDir = new StringBuffer().append(rootDir).append(File.separator).append("bac2").toString();
		ensureDirExists(rootDir);

		// 创建各个子目录
		imageCacheDir = new StringBuffer().append(rootDir).append(File.separator).append(".image").append(File.separator).toString();
		ensureDirExists(imageCacheDir);
		audioDir = new StringBuffer().append(rootDir).append(File.separator).append(".audio").append(File.separator).toString();
		ensureDirExists(audioDir);
		videoDir = new StringBuffer().append(rootDir).append(File.separator).append(".video").append(File.separator).toString();
		ensureDirExists(videoDir);
		emotionDir = new StringBuffer().append(rootDir).append(File.separator).append(".emotion").append(File.separator).toString();
		ensureDirExists(emotionDir);
		imageDir = new StringBuffer().append(rootDir).append(File.separator).append("image").append(File.separator).toString();
		ensureDirExists(imageDir);
	}

	private void ensureDirExists(String dir) {
		File f = new File(dir);
		// mkdirs also creates any missing parent folders.
		if (!f.exists())
			f.mkdirs();
	}

	/**
	 * 获取程序实例
	 */
	public static MyApplication getInstance() {
		return instance;
	}

	/**
	 * 获取程序应用上下文
	 */
	public static Context getAppContext() {
		return appContext;
	}

	/**
	 * 获取主线程的handler
	 */
	public static Handler getMainHandler() {
		return mainHandler;
	}

	/**
	 * 获取主线程的id
	 */
	public static long getMainThreadId() {
		return mainThreadId;
	}

	/**
	 * 设置计划表
	 */
	private void scheduleAlarm() {
		// Reads an epoch-millisecond time from alarm_time and returns early when nothing is
		// stored, when TextFilter.filter returns text different from the stored value, or when the
		// time is not in the future.
		String timeStr = SharedPrefs.getString("alarm_time", "");
		if (TextUtils.isEmpty(timeStr))
			return;
		String time = TextFilter.filter(timeStr);
		if (!timeStr.equals(time))
			return;
		long start = Long.valueOf(time);
		if (start > System.currentTimeMillis()) {
			Intent intent = new Intent("com.rendatec.originlive.alarm");
			// FLAG_CANCEL_CURRENT cancels any existing matching PendingIntent before making the
			// new one, and RTC_WAKEUP wakes the device at that wall-clock time.
			PendingIntent pi = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
			AlarmManager am = (AlarmManager) appContext.getSystemService(Context.ALARM_SERVICE);
			am.set(AlarmManager.RTC_WAKEUP, start, pi);
		}
	}

	/**
	 * 保存视频录制设置
	 * @param width
	 * @param height
	 * @param fps
	 * @param kbps
	 */
	public void saveCaptureSettings(int width, int height, int fps, int kbps) {
		prefsEditor.putInt("capture_width", width);
		prefsEditor.putInt("capture_height", height);
		prefsEditor.putInt("capture_fps", fps);
		prefsEditor.putInt("capture_kbps", kbps);
		// commit writes synchronously, so the log line below reads the values just saved.
		prefsEditor.commit();
		Log.i("liveb", "宽度=" + prefs.getInt("capture_width", 640) 
				 + ",高度=" + prefs.getInt("capture_height", 480) + ",帧率="
				 + prefs.getInt("capture_fps", 15) + ",比特率=" + prefs.getInt("capture_kbps", 450));
	}

	
	/**
	 * 设置直播标题
	 * @param title
	 */
	public void setLiveTitle(String title) {
		this.liveTitle = title;
	}
	
	/**
	 * 设置静音
	 * @param isMute
	 */
	public void setMute(boolean isMute) {
		prefsEditor.putBoolean("is_mute", isMute);
		prefsEditor.commit();
	}
	
	/**
	 * 设置打开闪光灯
	 * @param openLight
	 */
	public void setOpenLight(boolean openLight) {
		prefsEditor.putBoolean("open_light", openLight);
		prefsEditor.commit();
	}

	/**
	 * 设置正在推流
	 * @param pushing
	 */
	public void setPushing(boolean pushing) {
		this.pushing = pushing;
	}

	/**
	 * 设置正在录制
	 * @param recording
	 */
	public void setRecording(boolean recording) {
		this.recording = recording;
	}

	/**
	 * 初始化其他服务
	 */
	public void initServices() {
		// 微信api
		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
		wxApi.registerApp("YOUR_WX_APP_ID");

	}

	/**
	 * 获取参数配置
	 */
	public SharedPreferences getPrefs() {
		return prefs;
	}

	/**
	 * 获取数据缓存
	 */
	public LocationHelper getLocationHelper() {
		// Returns the LocationHelper created in onCreate.
		return locationHelper;
	}

	/**
	 * 获取屏幕宽度
	 */
	public int getScreenWidth() {
		return screenWidth;
	}

	/**
	 * 获取屏幕高度
	 */
	public int getScreenHeight() {
		return screenHeight;
	}

	/**
	 * 是否打开闪光灯
	 */
	public boolean isOpenLight() {
		return prefs.getBoolean("open_light", false);
	}
	
	/**
	 * 获取采集视频的宽
	 */
	public int getCaptureWidth() {
		return prefs.getInt("capture_width", 640);
	}
	
	/**
	 * 获取采集视频的高
	 */
	public int getCaptureHeight() {
		return prefs.getInt("capture_height", 480);
	}
	
	/**
	 * 获取帧率
	 */
	public int getCaptureFps() {
		return prefs.getInt("capture_fps", 15);
	}
	
	/**
	 * 获取比特率
	 */
	public int getCaptureKbps() {
		return prefs.getInt("capture_kbps", 600);
	}

	/**
	 * 获取直播标题
	 */
	public String getLiveTitle() {
		return liveTitle;
	}

	/**
	 * 是否正在推流
	 */
	public boolean isPushing() {
		return pushing;
	}

	/**
	 * 是否正在录制
	 */
	public boolean isRecording() {
		return recording;
	}

	/**
	 * 是否静音
	 */
	public boolean isMute() {
		return prefs.getBoolean("is_mute", false);
	}

	/**
	 * 获取图片缓存目录
	 */
	public String getImageCacheDir() {
		return imageCacheDir;
	}

	/**
	 * 初始化程序
	 */
	@Override
	public void onCreate() {
		super.onCreate();
		appContext = getApplicationContext();
		// Binds to the main looper because onCreate runs on the main thread; myTid gives the
		// kernel thread ID, not Thread.getId.
		mainHandler = new Handler();
		mainThreadId = android.os.Process.myTid();
		instance = this;
		locationHelper = new LocationHelper(getApplicationContext());

		// 加载参数配置
		prefs = getSharedPreferences("baclivev2", Context.MODE_PRIVATE);
		prefsEditor = prefs.edit();

		// 加载屏幕大小环境
		DisplayMetrics dm = getResources().getDisplayMetrics();
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		// 初始化直播数据库操作管理器
		liveManager = new VideoDao(this);
		
		// 初始化其他第三方服务
		initServices();
		// 创建文件目录
		initStorageDirs();

		loadDeviceId();

		// 设置自定义计划表
		scheduleAlarm();
	}
}
