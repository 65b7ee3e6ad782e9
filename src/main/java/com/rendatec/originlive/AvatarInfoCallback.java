/*
 * Handles the reply to a personal-info request by showing the anchor's avatar in the activity's
 * anchorHead view. Only the first data entry is used. A missing or "0" picture URL shows a bundled
 * default image, while a real URL is saved to shared preferences under "avatar_path" and loaded
 * into the view with round avatar options.
 */
package com.rendatec.originlive;

import android.text.TextUtils;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.rendatec.originlive.baclivev2.bean.PersonalInfoResp;
import com.rendatec.originlive.baclivev2.callback.ResponseCallback;
import com.rendatec.originlive.baclivev2.util.ImageOptions;
import com.rendatec.originlive.baclivev2.util.ListUtils;
import com.rendatec.originlive.baclivev2.util.SharedPrefs;
import com.squareup.okhttp.Request;

import java.io.IOException;

class AvatarInfoCallback extends ResponseCallback<PersonalInfoResp> {
    final LiveActivity_VOA activity;

    AvatarInfoCallback(LiveActivity_VOA activity, Class<PersonalInfoResp> clazz) {
        super(clazz);
        this.activity = activity;
    }

    /**
     * Errors are ignored, so a failed request leaves anchorHead showing whatever it had before.
     */
    @Override
    public void onError(Request request, IOException e, String text) {

    }

    @Override
    public void onSuccess(PersonalInfoResp personalInfoResp) {
        if (personalInfoResp != null && personalInfoResp.result != null && !ListUtils.isEmpty(personalInfoResp.result.data)) {
            // 拿取用户个人信息成功
            PersonalInfoResp.ResultBean.DataBean data = personalInfoResp.result.data.get(0);
            // For example, Pic_Url of "" or "0" both take the default-image branch, and neither is
            // saved to preferences.
            if (TextUtils.isEmpty(data.Pic_Url) || data.Pic_Url.equals("0")) {
                activity.anchorHead.setImageResource(R.drawable.default_avatar_fourarc);
            } else {
                SharedPrefs.putString("avatar_path", data.Pic_Url);
                ImageLoader.getInstance().displayImage(data.Pic_Url, activity.anchorHead, ImageOptions.getRoundAvatarOptions());
            }
        }
    }
}
