/*
 * Handles the guide's start button: the first tap clears ONE_START_APP and either opens the index
 * tabs at once, when a nickname and head were saved before, or schedules a 3-second fallback
 * message 10 and asks the server for personal info, whose callback picks the next screen.
 */
package com.rendatec.originlive;

import android.os.Message;
import android.view.View;

import com.rendatec.originlive.baclivev2.bean.PersonalInfoResp;
import com.rendatec.originlive.baclivev2.api.ApiRequests;
import com.rendatec.originlive.baclivev2.util.ActivityStarter;
import com.rendatec.originlive.baclivev2.util.SharedPrefs;

class StartClickListener implements View.OnClickListener {

    final NavigationActivity activity;

    StartClickListener(NavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // startClicked makes repeat taps do nothing.
        if (!activity.startClicked) {
            activity.startClicked = true;
            SharedPrefs.putBoolean("ONE_START_APP", false);
            // This flag is written by PersonalInfoCallback after a reply that carries a nickname.
            if (SharedPrefs.getBoolean("exsit_nickname_and_head", false)) {
                ActivityStarter.start(activity, IndexTabHostActivity.class);
                activity.finish();
            } else {
                Message message = Message.obtain();
                message.what = 10;
                // Message 10 fires after 3000 ms unless PersonalInfoCallback removes it first.
                activity.handler.sendEmptyMessageDelayed(10, 3000);
                ApiRequests.fetchPersonalInfo(new PersonalInfoCallback(this, PersonalInfoResp.class));
            }
        }
    }
}
