/*
 * Startup step for the account screen that runs off the main thread. After a two-second pause it
 * records is_from_guide and picks the next screen: NavigationActivity on the first run,
 * IndexTabHostActivity when the nickname-and-head flag is saved. Otherwise it schedules message 10
 * on the activity's handler for 3 seconds later and fetches personal info through a callback.
 */
package com.rendatec.originlive;

import android.os.Bundle;
import android.os.Message;
import android.os.SystemClock;

import com.rendatec.originlive.baclivev2.api.ApiRequests;
import com.rendatec.originlive.baclivev2.bean.PersonalInfoResp;
import com.rendatec.originlive.baclivev2.util.ActivityStarter;
import com.rendatec.originlive.baclivev2.util.SharedPrefs;

class GuiderThread extends Thread {

    final UserAccountActivity activity;

    GuiderThread(UserAccountActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        // The sleep blocks only this thread, so the UI stays responsive during the pause.
        SystemClock.sleep(2000);
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_from_guide", true);
        SharedPrefs.putBoolean("is_from_guide", true);
        // ONE_START_APP defaults to true, so a missing key is treated as the first run.
        if (SharedPrefs.getBoolean("ONE_START_APP", true)) {//第一次运行app
            ActivityStarter.start(activity, NavigationActivity.class);
            activity.finish();
        } else {//不是第一次运行app
            boolean isExist = SharedPrefs.getBoolean("exsit_nickname_and_head", false);
            if (isExist) {
                ActivityStarter.start(activity, IndexTabHostActivity.class);
                activity.finish();
            } else
                // 启动请求
            {
                Message.obtain().what = 10;
                activity.handler.sendEmptyMessageDelayed(10, 3000L);
                ApiRequests.fetchPersonalInfo(new GuiderPersonalInfoCallback(this, PersonalInfoResp.class));
            }
        }
    }
}
