/*
 * Main screen with three tabs. Radio buttons pick index 0, 1 or 2; selectTab sets the checks and
 * the status bar; showFragment maps the index through fragmentTags to a NewLiveFragment,
 * MainFragment or SettingFragment and creates one only when none is found. onCreate stores the
 * static instance, injects views, binds the tabs, registers the tags, shows the current tab and
 * runs a silent update check. The update dialog's buttons also reach onClick. A second back press
 * within two seconds ends the process.
 */
package com.rendatec.originlive;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.rendatec.originlive.baclivev2.api.ApiRequests;
import com.rendatec.originlive.baclivev2.base.BacBaseActivity;
import com.rendatec.originlive.baclivev2.base.BacBaseFragment;
import com.rendatec.originlive.baclivev2.bean.UpdateVersionResp;
import com.rendatec.originlive.baclivev2.dialog.DialogFactory;
import com.rendatec.originlive.baclivev2.fragment.MainFragment;
import com.rendatec.originlive.baclivev2.fragment.NewLiveFragment;
import com.rendatec.originlive.baclivev2.fragment.SettingFragment;
import com.rendatec.originlive.baclivev2.util.SharedPrefs;
import com.rendatec.originlive.baclivev2.util.StatusBarUtils;
import com.rendatec.originlive.baclivev2.util.UpdateDownloadDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 首页发现页
 *
 */
public class IndexTabHostActivity extends BacBaseActivity implements View.OnClickListener {
    /**
     * 首页引用
     */
    public static IndexTabHostActivity instance = null;
    /**
     * 直播页面tab
     */
    @ViewInject(R.id.rbtn_live)
    RadioButton liveTab;
    /**
     * 发现页面tab
     */
    @ViewInject(R.id.rbtn_foot)
    RadioButton footTab;
    /**
     * 我的页面tab
     */
    @ViewInject(R.id.rbtn_setting)
    RadioButton settingTab;
    /**
     * 版本升级对象
     */
    UpdateDownloadDialog versionUpdater;
    /**
     * 版本文件url
     */
    String downloadUrl;
    /**
     * 升级对话框对象
     */
    MaterialDialog materialDialog;
    /**
     * 是否进入
     */
    private boolean initialized = false;
    /**
     * 页面片容器
     */
    private final List<String> fragmentTags = new ArrayList<>(3);
    /**
     * 版本升级对话框
     */
    private Dialog versionDialog;
    /**
     * 是否是直播
     */
    private boolean fromLiveIntent = false;
    /**
     * 是否挂起
     */
    private boolean pending = false;
    /**
     * 是否第一次打开
     */
    private boolean firstLaunch = true;

    /**
     * Created lazily on the first user-started update check and reused afterwards;
     * dismissProgressDialog hides it only when it exists and is showing.
     */
    private Dialog progressDialog;
    /**
     * 当前选中的tab
     */
    private int currentTab = 0;
    /**
     * 最后点击back键
     */
    private long lastBackPressTime = 0;

    /**
     * 获取当前实例
     */
    public static IndexTabHostActivity getInstance() {
        // Null until onCreate has run; afterwards it holds the most recently created instance,
        // since onCreate overwrites it, until that instance is destroyed.
        return instance;
    }


    /**
     * 添加fragmentTags容器
     */
    private void registerFragmentTags() {
        // List order is the tab index: 0 is NewLiveFragment, 1 is MainFragment and 2 is
        // SettingFragment. showFragment relies on this order in both fragmentTags.get and its
        // switch.
        fragmentTags.add("NewLiveFragment");
        fragmentTags.add("MainFragment");
        fragmentTags.add("SettingFragment");
    }

    /**
     * 给每个tab添加监听事件
     */
    private void bindTabListeners() {
        footTab.setOnClickListener(this);
        settingTab.setOnClickListener(this);
        liveTab.setOnClickListener(this);
    }

    /**
     * 关闭进度条
     */
    final void dismissProgressDialog() {
        // Does nothing when no dialog was ever created or it is already hidden.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * 选中某个tab
     *
     * @param which
     */
    public void selectTab(int which) {
        // Only 0, 1 and 2 change the tab checks and status bar; any other value leaves them as
        // they are and becomes currentTab, the one shown.
        switch (which) {
            case 0:
                // Tab 0 uses a translucent status bar, and tabs 1 and 2 tint it with bg_header;
                // these are the same choices showFragment makes when it creates a fragment.
                StatusBarUtils.setTranslucent(this);
                liveTab.setChecked(true);
                footTab.setChecked(false);
                settingTab.setChecked(false);
                break;
            case 1:
                StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.bg_header), 0);
                footTab.setChecked(true);
                settingTab.setChecked(false);
                liveTab.setChecked(false);
                break;
            case 2:
                StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.bg_header), 0);
                settingTab.setChecked(true);
                footTab.setChecked(false);
                liveTab.setChecked(false);
                break;
        }
        // Every caller in this class passes currentTab; NoOrderFragment passes 0 from outside, and
        // the tab it checks becomes the one shown.
        currentTab = which;
        // An index outside 0..2 reaches fragmentTags.get in showFragment and throws
        // IndexOutOfBoundsException.
        showFragment(currentTab);
    }

    /**
     * 检查版本号
     *
     * @param isUserClicked
     */
    public void checkUpdate(final boolean isUserClicked) {
        //1.检测本地存在版本文件，删除
        File file = new File(Environment.getExternalStorageDirectory().toString() + "/云帆视频.apk");
        // A leftover APK from an earlier download is removed from the external storage root before
        // every check, whether or not the user started it.
        if (file.exists()) {
            file.delete();
        }
        //2.弹出进度条
        if (isUserClicked) {
            // Only a user-started check shows progress; the automatic check from onCreate passes
            // false and runs silently.
            if (progressDialog == null) {
                progressDialog = DialogFactory.showProgressDialog(this,
                        getString(R.string.version_updating));
            }
            progressDialog.show();
        }
        //3.请求接口
        ApiRequests.checkUpdateVersion(new VersionCheckCallback(IndexTabHostActivity.this,
                UpdateVersionResp.class, isUserClicked));
    }

    /**
     * 监听响应界面的监听事件
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from any started activity re-selects currentTab, so the checks, status bar and
        // fragment match the stored index.
        selectTab(currentTab);
        showFragment(currentTab);
    }

    /**
     * 页面监听的view的监听事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //点击我的图标
            case R.id.rbtn_setting:
                currentTab = 2;
                selectTab(currentTab);
                break;
            //点击直播
            case R.id.rbtn_live:
                currentTab = 0;
                selectTab(currentTab);
                break;
            //点击发现图标
            case R.id.rbtn_foot:
                currentTab = 1;
                selectTab(currentTab);
                break;
            //版本升级：取消按钮
            case R.id.version_cancel:
                // the update dialog that VersionCheckCallback shows; versionDialog is never set
                materialDialog.dismiss();
                break;
            //版本升级:确认按钮
            case R.id.version_ensure:
                // Both confirm ids build a new UpdateDownloadDialog around materialDialog and
                // download downloadUrl. Neither field is assigned in this class, so both must be
                // set from outside before these buttons are clicked.
                versionUpdater = new UpdateDownloadDialog(IndexTabHostActivity.this, materialDialog);
                versionUpdater.startDownload(downloadUrl);
                break;
            case R.id.version_force_ensure:
                versionUpdater = new UpdateDownloadDialog(IndexTabHostActivity.this, materialDialog);
                versionUpdater.startDownload(downloadUrl);
        }
    }

    /**
     * 开启页面
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: views must be injected before bindTabListeners. registerFragmentTags must
        // also fill the list before showFragment reads it, or fragmentTags.get(0) throws on the
        // empty list.
        super.onCreate(savedInstanceState);
        // Set before anything else, so getInstance returns this activity even while the rest of
        // onCreate runs.
        instance = this;
        //1.设置页面布局
        setContentView(R.layout.activity_index);

        //2.注入
        ViewUtils.inject(this);
        //3.给每个tab添加监听事件
        bindTabListeners();
        //4.添加fragmentTags容器
        registerFragmentTags();
        //5.添加片段
        showFragment(currentTab);
        //7.检测更新，取消提示
        checkUpdate(false);
        //8.判断是否从引导页进入的
        if (SharedPrefs.getBoolean("is_from_guide", false)) {
            // The guide flag is consumed once: firstLaunch becomes false and the stored flag is
            // reset, so later starts skip this branch.
            firstLaunch = false;
            SharedPrefs.putBoolean("is_from_guide", false);
        }
    }

    /**
     * 销毁页面
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static reference only if it still points here, so destroying an older
        // instance does not wipe a newer one.
        if (instance == this) {
            instance = null;
        }
    }

    /**
     * 监听按键事件
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            // Example: the first press at time T shows the toast, since lastBackPressTime starts
            // at 0. A press at T+1500 is within 2000 ms and exits, while one at T+2500 shows the
            // toast again and restarts the window.
            long curTime = System.currentTimeMillis();
            //距上次按下超过2000毫秒
            if (curTime - lastBackPressTime > 2000) {
                //点击一次退出提示
                Toast.makeText(getApplicationContext(), "再按一次退出云帆视频", Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            } else {
                // finish() is followed by System.exit(0), which ends the whole process, not just
                // this activity.
                finish();
                //退出app
                System.exit(0);
            }
            // Consuming the back key here keeps the default back handling from running.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 其余activity跳转到当前activity的时候
     *
     * @param intent
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only a frag_live extra of true changes anything: it shows fragment 0 and checks liveTab
        // but leaves currentTab as it was. A later selectTab(currentTab) from onActivityResult
        // therefore returns to the earlier tab.
        fromLiveIntent = intent.getBooleanExtra("frag_live", false);
        if (fromLiveIntent) {
            showFragment(0);
            liveTab.setChecked(true);
        }
    }

    /**
     * onPostCreate after the onStart()
     *
     * @param savedInstanceState
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        this.setupAfterCreate();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 不保存页面状态
     *
     * @param outState
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    /**
     * 添加片段到fragments中
     *
     * @param index
     */
    private void showFragment(int index) {
        //**** 1.获取当前效果片段tag *****//
        final String tag = fragmentTags.get(index);
        //是否有这个tag
        boolean isExist = hasFragment(tag);
        //找到现有的这个片段
        BacBaseFragment frag = findFragment(tag);
        //如果不存在
        if (frag == null && !isExist) {
            // A new fragment is built only when neither hasFragment nor findFragment knows the
            // tag, and only in that case is the status bar set here.
            switch (index) {
                //直播
                case 0:
                    frag = new NewLiveFragment();
                    StatusBarUtils.setTranslucent(this);
                    break;
                //发现
                case 1:
                    frag = new MainFragment();
                    StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.bg_header), 0);
                    break;
                //我的
                case 2:
                    frag = new SettingFragment();
                    StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.bg_header), 0);
                    break;
            }
        }
        // The resolved fragment goes to the base class's four-argument showFragment, with
        // fl_container as the target view.
        showFragment(R.id.fl_container, false, frag, false);
    }
}
