/*
 * Callback for the personal-info request on the live screen. It reads the first record of
 * result.data and saves its Pic_Url as avatar_path; errors are ignored.
 */
package com.rendatec.originlive;

import android.text.TextUtils;

import com.rendatec.originlive.baclivev2.bean.PersonalInfoResp;
import com.rendatec.originlive.baclivev2.callback.ResponseCallback;
import com.rendatec.originlive.baclivev2.util.ListUtils;
import com.rendatec.originlive.baclivev2.util.SharedPrefs;
import com.squareup.okhttp.Request;

import java.io.IOException;

class PersonalInfoCallback2 extends ResponseCallback<PersonalInfoResp> {

    final NewLiveActivity activity;

    PersonalInfoCallback2(NewLiveActivity activity, Class<PersonalInfoResp> respClass) {
        super(respClass);
        this.activity = activity;
    }

    @Override
    public void onSuccess(PersonalInfoResp response) {
        // A null reply, a null result or an empty data list leaves avatar_path unchanged, and when
        // several records arrive only the first is read.
        if (null != response && null != response.result && !ListUtils.isEmpty(response.result.data)) {
            PersonalInfoResp.ResultBean.DataBean data = response.result.data.get(0);
            // An empty Pic_Url or the value "0" is not stored, so the previously saved avatar_path
            // stays in place.
            if (!TextUtils.isEmpty(data.Pic_Url) && !data.Pic_Url.equals("0")) {
                SharedPrefs.putString("avatar_path", data.Pic_Url);
            }
        }
    }

    @Override
    public void onError(Request request, IOException e, String msg) {

    }
}
