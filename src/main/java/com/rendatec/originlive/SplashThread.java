/*
 * Runs the splash delay on its own thread: after 2 s it routes a first launch to
 * NavigationActivity, a user with a saved nickname and head to IndexTabHostActivity, and anyone
 * else through the personal-info request with a 3000 ms fallback.
 */
package com.rendatec.originlive;

import android.os.Bundle;
import android.os.Message;
import android.os.SystemClock;

import com.rendatec.originlive.baclivev2.api.ApiRequests;
import com.rendatec.originlive.baclivev2.bean.PersonalInfoResp;
import com.rendatec.originlive.baclivev2.util.ActivityStarter;
import com.rendatec.originlive.baclivev2.util.SharedPrefs;

class SplashThread extends Thread {

    final UserAccountActivity owner;

    SplashThread(UserAccountActivity activity) {
        this.owner = activity;
    }

    @Override
    public void run() {
        SystemClock.sleep(2000L);
        new Bundle().putBoolean("is_from_guide", true);
        SharedPrefs.putBoolean("is_from_guide", true);
        // ONE_START_APP defaults to true, so with no stored value the guide screen is shown.
        if (SharedPrefs.getBoolean("ONE_START_APP", true)) {
            ActivityStarter.start(this.owner, NavigationActivity.class);
            this.owner.finish();
        } else if (SharedPrefs.getBoolean("exsit_nickname_and_head", false)) {
            ActivityStarter.start(this.owner, IndexTabHostActivity.class);
            this.owner.finish();
        } else {
            Message message = Message.obtain();
            message.what = 10;
            this.owner.handler.sendEmptyMessageDelayed(10, 3000L);
            ApiRequests.fetchPersonalInfo(new SplashPersonalInfoCallback(this, PersonalInfoResp.class));
        }
    }
}
