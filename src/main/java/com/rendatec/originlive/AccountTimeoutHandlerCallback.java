/*
 * Acts on the splash timeout: message 10, posted by SplashThread, sends the user to
 * IndexTabHostActivity and closes the owner.
 */
package com.rendatec.originlive;

import android.os.Handler;
import android.os.Message;

import com.rendatec.originlive.baclivev2.util.ActivityStarter;

class AccountTimeoutHandlerCallback implements Handler.Callback {

    final UserAccountActivity owner;

    AccountTimeoutHandlerCallback(UserAccountActivity activity) {
        this.owner = activity;
    }

    @Override
    public boolean handleMessage(Message message) {
        if (message.what == 10) {
            // jumped makes a personal-info reply arriving afterwards skip its own navigation.
            this.owner.jumped = true;
            ActivityStarter.start(this.owner, IndexTabHostActivity.class);
            this.owner.finish();
        }

        return false;
    }
}
