package com.rendatec.originlive;

import android.os.Handler;
import android.os.Message;

import com.rendatec.originlive.baclivev2.util.ActivityStarter;

/**
 * Fallback navigation: on message 10 goes to the index tabs.
 */
class NavigationHandlerCallback implements Handler.Callback {

    final NavigationActivity activity;

    NavigationHandlerCallback(NavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 10) {
            // Set before navigating so PersonalInfoCallback, which checks jumped, does not
            // navigate a second time.
            activity.jumped = true;
            ActivityStarter.start(activity, IndexTabHostActivity.class);
            activity.finish();
        }
        // Returning false lets the Handler's own handleMessage run too.
        return false;
    }
}
