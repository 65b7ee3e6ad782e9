/*
 * Handles the personal-info reply that SplashThread requests and picks where the splash screen
 * goes, racing the 3000 ms timeout message 10. Each path first checks jumped, so nothing happens
 * once the timeout has navigated, and removes message 10 so the timeout cannot fire after this
 * reply. No profile entry or a blank nickname leads to OrganizingDataActivity with the reply in a
 * bundle; a nickname is saved and leads to IndexTabHostActivity, as does a request error.
 */
package com.rendatec.originlive;

import android.os.Bundle;
import android.text.TextUtils;

import com.rendatec.originlive.baclivev2.bean.PersonalInfoResp;
import com.rendatec.originlive.baclivev2.callback.ResponseCallback;
import com.rendatec.originlive.baclivev2.util.ActivityStarter;
import com.rendatec.originlive.baclivev2.util.ListUtils;
import com.rendatec.originlive.baclivev2.util.SharedPrefs;
import com.squareup.okhttp.Request;

import java.io.IOException;

class SplashPersonalInfoCallback extends ResponseCallback<PersonalInfoResp> {

    final SplashThread splashThread;

    SplashPersonalInfoCallback(SplashThread thread, Class<PersonalInfoResp> type) {
        super(type);
        this.splashThread = thread;
    }

    @Override
    public void onSuccess(PersonalInfoResp resp) {
        if (!this.splashThread.owner.jumped) {
            this.splashThread.owner.handler.removeMessages(10);
            if (ListUtils.isEmpty(resp.result.data)) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("organizingdata", resp);
                ActivityStarter.start(this.splashThread.owner, OrganizingDataActivity.class, bundle);
            } else {
                String nickName = resp.result.data.get(0).NickName;
                if (TextUtils.isEmpty(nickName)) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("organizingdata", resp);
                    ActivityStarter.start(this.splashThread.owner, OrganizingDataActivity.class, bundle);
                } else {
                    // Saving the flag lets the next SplashThread run skip this request and go
                    // straight to IndexTabHostActivity.
                    SharedPrefs.putString("anchor_name", nickName);
                    SharedPrefs.putBoolean("exsit_nickname_and_head", true);
                    ActivityStarter.start(this.splashThread.owner, IndexTabHostActivity.class);
                }
            }

            this.splashThread.owner.finish();
        }
    }

    @Override
    public void onError(Request request, IOException e, String str) {
        if (!this.splashThread.owner.jumped) {
            this.splashThread.owner.handler.removeMessages(10);
            ActivityStarter.start(this.splashThread.owner, IndexTabHostActivity.class);
            this.splashThread.owner.finish();
        }
    }
}
