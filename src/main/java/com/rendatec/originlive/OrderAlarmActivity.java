/*
 * Alarm screen for a booked live broadcast. onCreate copies the booking from LiveInfoStore; if
 * that live is already running, it clears the store and finishes. Otherwise it shows over the lock
 * screen, starts the ringtone and opens a non-cancelable confirm dialog whose buttons go to
 * AlarmConfirmListener and DismissAndFinishListener. onResume takes a wake lock and disables the
 * keyguard, onPause gives both back, and onDestroy stops the ringtone.
 */
package com.rendatec.originlive;

import android.app.KeyguardManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.WindowManager;

import com.rendatec.originlive.alarmmanager.AlarmController;
import com.rendatec.originlive.baclivev2.base.BacBaseActivity;
import com.rendatec.originlive.baclivev2.base.MyApplication;
import com.rendatec.originlive.baclivev2.bean.LiveInfo;
import com.rendatec.originlive.baclivev2.util.LiveInfoStore;
import com.rendatec.originlive.baclivev2.util.SharedPrefs;
import com.rendatec.originlive.baclivev2.views.ConfirmDialog;

/**
 * 直播预约Activity
 *
 */
public class OrderAlarmActivity extends BacBaseActivity {
    /**
     * 预约的直播信息
     */
    private LiveInfo liveInfo=new LiveInfo();

    /**
     * 应用
     */
    private MyApplication app;
    /**
     * 闹钟对话框
     */
    ConfirmDialog alertDialog;
    /**
     * 唤醒锁
     */
    private PowerManager.WakeLock wakeLock;
    /**
     * 锁屏锁: disabled while the page is in front, re-enabled on pause
     */
    private KeyguardManager.KeyguardLock keyguardLock;

    /**
     * 初始化页面
     */
    private void initView(){
        showOrderDialog();
    }
    /**
     * 显示预约dialog
     */
    private void showOrderDialog() {
        //1. 判断预约状态
        if (alertDialog == null || !alertDialog.isShowing()) {
            //2. 创建确认对话框
            alertDialog = new ConfirmDialog(OrderAlarmActivity.this);
            //3.设置标题
            String formatt = getResources().getString(R.string.order_live_content);
            // The two values fill order_live_content in order: booking time first, then live name.
            alertDialog.setContent(String.format(formatt, liveInfo.getLiveMakeTime(), liveInfo.getLiveName()));
            alertDialog.setTitle(R.string.order_live_title);
            //4. 不能够点击退出
            alertDialog.setCancelable(false);
            alertDialog.setBackLocked(true);//返回键不能触发onBackPress()
            //5.取消操作
            alertDialog.setCancelButton(android.R.string.cancel, new DismissAndFinishListener(OrderAlarmActivity.this));
            //6.确认操作
            alertDialog.setOkButton(R.string.enter_live, new AlarmConfirmListener(OrderAlarmActivity.this));
            //7.显示dialog
            alertDialog.show();
        }

    }

    /**
     * 进入直播页面
     */
    final void enterLive() {
        // Every extra comes from LiveInfoStore, not from the liveInfo copy made in onCreate.
        Intent intent = new Intent(OrderAlarmActivity.this,
                NewLiveActivity.class);
        //设置PushAddr
        intent.putExtra("pushAddr", LiveInfoStore.getInstance().getPushAddr());
        //设置OrderImagePath
        intent.putExtra("orderImagePath", LiveInfoStore.getInstance().getImagePath());
        //设置liveName
        intent.putExtra("livename", LiveInfoStore.getInstance().getLiveName());
        //设置ShareAddr
        intent.putExtra("sharedAddr", LiveInfoStore.getInstance().getReleaseAddr());
        //记录当前直播的ID
        app.setLiveTitle(
               LiveInfoStore.getInstance().getLiveId());
        //保存直播状态为预约完成状态
        SharedPrefs.putBoolean("orderstate", true);

        // The close_living broadcast is sent only after the new page has been requested.
        startActivity(intent);
        //发送关闭直播广播 close_living
        OrderAlarmActivity.this.sendBroadcast(new Intent("close_living"));
    }

    /**
     * 电源锁定
     */
    private void acquireWakeLock() {
        // The lock object is created once and reused across resume and pause cycles until
        // releaseWakeLock sets it to null; the next resume then builds a new one.
        if (wakeLock == null) {
            PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
            // FULL_WAKE_LOCK with ACQUIRE_CAUSES_WAKEUP turns the screen on when the lock is
            // acquired, and ON_AFTER_RELEASE keeps it lit a little after release.
            wakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK
                    | PowerManager.ACQUIRE_CAUSES_WAKEUP
                    | PowerManager.ON_AFTER_RELEASE, "OrderAlarm");
        }

        // The isHeld check keeps a repeated resume from acquiring the same lock twice.
        if (null != wakeLock && !wakeLock.isHeld()) {
            wakeLock.acquire();
        }
        //系统锁屏的管理,强制显示在锁屏之上
        KeyguardManager keyguardManager = (KeyguardManager)getSystemService(KEYGUARD_SERVICE);
        //创建一个锁
        keyguardLock = keyguardManager.newKeyguardLock("");
        // A new KeyguardLock is made on every resume, and the field keeps only the latest one,
        // which releaseWakeLock re-enables.
        keyguardLock.disableKeyguard();
    }

    /**
     * 清除锁定释放
     */
    private void releaseWakeLock() {
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
        wakeLock = null;
        if (keyguardLock != null) {
            keyguardLock.reenableKeyguard();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //1.填充预约直播信息
        LiveInfoStore.getInstance().fillLiveInfo(liveInfo);
        // app must be set here, before the check below reads getLiveTitle and before enterLive
        // calls setLiveTitle.
        app = MyApplication.getInstance();
        //2.判断直播是否正在进行
        if (MyLiveActivity.isLive && liveInfo.getLiveID() ==   app.getLiveTitle() ) {
            //清除直播信息
            LiveInfoStore.getInstance().clearLiveInfo();
            //销毁
            finish();
        } else {
            //设置窗体标签
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                    | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
            //AlarmController 开启提示音
            AlarmController.getInstance().startRingtone(OrderAlarmActivity.this);
            // Only reached when the booked live is not the one running now.
            initView();
        }
    }


    @Override
    protected void onDestroy() {
        // stopRingtone is called on every destroy, including the early-finish path where onCreate
        // never started the ringtone.
        AlarmController.getInstance().stopRingtone();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // The wake lock and keyguard are given back before the base pause runs, mirroring
        // onResume, which takes them before the base resume.
        releaseWakeLock();
        super.onPause();
    }

    @Override
    protected void onResume() {
        acquireWakeLock();
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
