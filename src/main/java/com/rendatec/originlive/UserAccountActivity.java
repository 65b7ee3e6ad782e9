/*
 * Splash screen that starts SplashThread once its layout is up; the thread and the profile
 * callback then share handler and jumped to make sure only one of them navigates.
 */
package com.rendatec.originlive;

import android.os.Bundle;
import android.os.Handler;

import com.rendatec.originlive.baclivev2.base.BacBaseActivity;

/**
 * 应用启动页:闪屏
 * SplashThread waits two seconds, then opens the guide, the tabs or the profile form.
 */
public class UserAccountActivity extends BacBaseActivity {
    /**
     * Built on the main thread: SplashThread posts the profile timeout (message 10) from its own
     * thread.
     */
    Handler handler = new Handler(new AccountTimeoutHandlerCallback(this));
    /**
     * Set once the timeout has opened the tabs, so a late profile reply does nothing.
     */
    boolean jumped;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both are set before super.onCreate, so they are already in place when BacBaseActivity's
        // onCreate runs.
        tintStatusBar = false;
        autoCheckClipboard = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_account);
        setTranslucentStatusBar();
        // Started last, once the layout is set, and not kept in a field, so nothing here can stop
        // it.
        new SplashThread(this).start();
    }
}
