/*
 * Decides where the splash screen goes once the profile request returns, unless the activity's
 * jumped flag says it has already moved on. Each handled reply first removes pending message 10
 * from the activity's handler. A reply then either opens the profile form with the whole response,
 * or caches the nickname and opens the tab host. A failed request opens the tab host without
 * caching anything.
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

/**
 * Handles the profile reply for the guider thread and picks the next screen; every branch finishes
 * the activity.
 */
class GuiderPersonalInfoCallback extends ResponseCallback<PersonalInfoResp> {

    final GuiderThread guider;

    /**
     * Passes type up to ResponseCallback; guider gives access to the splash activity, its handler
     * and its jumped flag.
     */
    GuiderPersonalInfoCallback(GuiderThread thread, Class<PersonalInfoResp> type) {
        super(type);
        this.guider = thread;
    }

    @Override
    public void onSuccess(PersonalInfoResp resp) {
        // jumped means the activity has already navigated elsewhere, so this reply is ignored.
        if (!this.guider.activity.jumped) {
            // Cancels pending message 10 so it cannot also navigate.
            this.guider.activity.handler.removeMessages(10);
            // No profile entry or an empty NickName both open OrganizingDataActivity with the
            // whole response under "organizingdata".
            if (ListUtils.isEmpty(resp.result.data)) {
                // The whole response goes in, so the next screen gets the same object that was
                // checked here.
                Bundle bundle = new Bundle();
                bundle.putSerializable("organizingdata", resp);
                ActivityStarter.start(this.guider.activity, OrganizingDataActivity.class, bundle);
            } else {
                // Only the first data entry is looked at; any further entries are ignored.
                String nickName = resp.result.data.get(0).NickName;
                if (TextUtils.isEmpty(nickName)) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("organizingdata", resp);
                    ActivityStarter.start(this.guider.activity, OrganizingDataActivity.class, bundle);
                } else {
                    // A known nickname is cached together with the flag, so later launches can
                    // skip this request.
                    SharedPrefs.putString("anchor_name", nickName);
                    // The flag is written only on this branch, so an empty nickname never sets it.
                    SharedPrefs.putBoolean("exsit_nickname_and_head", true);
                    ActivityStarter.start(this.guider.activity, IndexTabHostActivity.class);
                }
            }

            // Reached from both branches above, so the splash screen never stays behind the next
            // one.
            this.guider.activity.finish();
        }
    }

    @Override
    public void onError(Request request, IOException e, String str) {
        if (!this.guider.activity.jumped) {
            // A failed request goes straight to the tab host.
            this.guider.activity.handler.removeMessages(10);
            // Unlike onSuccess, nothing is written to SharedPrefs here, so the cached name and
            // flag keep whatever values they had.
            ActivityStarter.start(this.guider.activity, IndexTabHostActivity.class);
            this.guider.activity.finish();
        }
    }
}
