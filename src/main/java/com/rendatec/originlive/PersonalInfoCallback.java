/*
 * Handles the personal-info reply requested by StartClickListener and picks NavigationActivity's
 * next screen: profile setup when the reply has no data or no nickname, otherwise the index tabs
 * after the nickname is saved. It acts only while jumped is false, and then removes the pending
 * message 10 so that message cannot navigate a second time. Network errors go straight to the
 * index tabs, and every handled reply finishes the activity.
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

class PersonalInfoCallback extends ResponseCallback<PersonalInfoResp> {

    final StartClickListener clickListener;

    PersonalInfoCallback(StartClickListener listener, Class respCls) {
        super(respCls);
        this.clickListener = listener;
    }

    @Override
    public void onSuccess(PersonalInfoResp personalInfoResp) {
        // jumped set means message 10 already navigated, so the reply is ignored.
        if (!clickListener.activity.jumped) {
            clickListener.activity.handler.removeMessages(10);
            // No data entries means setup; the whole reply is passed to OrganizingDataActivity as
            // a Serializable under organizingdata.
            if (ListUtils.isEmpty(personalInfoResp.result.data)) {
                //未完善资料,完善资料
                Bundle bundle = new Bundle();
                bundle.putSerializable("organizingdata", personalInfoResp);
                ActivityStarter.start(clickListener.activity, OrganizingDataActivity.class, bundle);
            } else {
                // Only the first data entry's NickName is examined.
                String nickName = personalInfoResp.result.data.get(0).NickName;
                if(TextUtils.isEmpty(nickName)){
                    //未完善资料,完善资料
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("organizingdata", personalInfoResp);
                    ActivityStarter.start(clickListener.activity, OrganizingDataActivity.class, bundle);
                }else {
                    // Saving the name and setting exsit_nickname_and_head lets StartClickListener
                    // skip this request and open the index tabs directly on later starts.
                    SharedPrefs.putString("anchor_name",nickName);
                    SharedPrefs.putBoolean("exsit_nickname_and_head", true);
                    ActivityStarter.start(clickListener.activity, IndexTabHostActivity.class);
                }
            }
            // Finished on every branch of a handled reply.
            clickListener.activity.finish();
        }
    }

    @Override
    public void onError(Request request, IOException e, String msg) {
        // On a network error the user still reaches the index tabs, unless message 10 got there
        // first.
        if (!clickListener.activity.jumped) {
            clickListener.activity.handler.removeMessages(10);
            ActivityStarter.start(clickListener.activity, IndexTabHostActivity.class);
            clickListener.activity.finish();
        }
    }

}
