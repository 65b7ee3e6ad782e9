/*
 * Handles the personal-info reply for SettingFragment. It takes the first data entry, shows its
 * avatar and nickname in the fragment's views, and caches both in SharedPrefs so createContentView
 * can skip the request next time. A failed request shows a load error toast.
 */
package com.rendatec.originlive.baclivev2.fragment;

import android.text.TextUtils;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.rendatec.originlive.R;
import com.rendatec.originlive.baclivev2.bean.PersonalInfoResp;
import com.rendatec.originlive.baclivev2.callback.ResponseCallback;
import com.rendatec.originlive.baclivev2.util.AppToast;
import com.rendatec.originlive.baclivev2.util.ImageOptions;
import com.rendatec.originlive.baclivev2.util.ListUtils;
import com.rendatec.originlive.baclivev2.util.SharedPrefs;
import com.squareup.okhttp.Request;

import java.io.IOException;

class PersonalInfoHandler extends ResponseCallback<PersonalInfoResp> {
    final SettingFragment settingFragment;

    PersonalInfoHandler(SettingFragment settingFragment, Class<PersonalInfoResp> personalInfoRespClass) {
        super(personalInfoRespClass);
        this.settingFragment = settingFragment;
    }

    @Override
    public void onSuccess(PersonalInfoResp personalInfoResp) {
        // A null reply, a null result or an empty list leaves the views unchanged and shows no
        // toast.
        if (personalInfoResp == null
                || personalInfoResp.result == null
                || ListUtils.isEmpty(personalInfoResp.result.data)) {
            return;
        }
        PersonalInfoResp.ResultBean.DataBean dataBean = personalInfoResp.result.data.get(0);
        // "0" is treated like an empty value, for the picture here and for the nickname below; it
        // gives the default avatar and leaves the cache untouched.
        if (TextUtils.isEmpty(dataBean.Pic_Url) || dataBean.Pic_Url.equals("0")) {
            //没有图像
            settingFragment.mMyHead.setImageResource(R.drawable.default_avatar_fourarc);
        } else {
            // The same URL goes into both "avatar_path", which createContentView reads, and
            // "head_path".
            SharedPrefs.putString("avatar_path", dataBean.Pic_Url);
            //设置到图像到ImageView
            ImageLoader.getInstance().displayImage(dataBean.Pic_Url, settingFragment.mMyHead, ImageOptions.getRoundAvatarOptions());
            SharedPrefs.putString("head_path", dataBean.Pic_Url);
        }
        if (!TextUtils.isEmpty(dataBean.NickName) && !dataBean.NickName.equals("0")) {
            //显示昵称
            settingFragment.tv_nickname.setText(dataBean.NickName);
            SharedPrefs.putString("anchor_name", dataBean.NickName);
        }
    }

    @Override
    public void onError(Request request, IOException e, String errMsg) {
        AppToast.showToast(R.string.load_error);
    }
}
