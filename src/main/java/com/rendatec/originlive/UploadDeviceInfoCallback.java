/*
 * Ends the profile setup on OrganizingDataActivity: on success it saves the nickname and avatar
 * path, marks the profile as done, and moves to IndexTabHostActivity; on error it only shows a
 * message and stays.
 */
package com.rendatec.originlive;

import android.util.Log;

import com.rendatec.originlive.baclivev2.bean.UploadDeviceInfoMsg;
import com.rendatec.originlive.baclivev2.callback.ResponseCallback;
import com.rendatec.originlive.baclivev2.util.ActivityStarter;
import com.rendatec.originlive.baclivev2.util.AppConfig;
import com.rendatec.originlive.baclivev2.util.SharedPrefs;
import com.squareup.okhttp.Request;

import java.io.IOException;

class UploadDeviceInfoCallback extends ResponseCallback<UploadDeviceInfoMsg> {

    final OrganizingDataActivity owner;

    UploadDeviceInfoCallback(OrganizingDataActivity activity, Class<UploadDeviceInfoMsg> type) {
        super(type);
        this.owner = activity;
    }

    @Override
    public void onSuccess(UploadDeviceInfoMsg msg) {
        this.owner.showMessage("设置成功");
        // This flag is what SplashThread checks to skip the personal-info request on later
        // launches.
        SharedPrefs.putBoolean("exsit_nickname_and_head", true);
        AppConfig.setAvatarPath(this.owner.imagePath);
        Log.i("nora", this.owner.imagePath + "昵称" + this.owner.nickname);
        SharedPrefs.putString("anchor_name", this.owner.nickname);
        ActivityStarter.start(this.owner, IndexTabHostActivity.class);
        this.owner.finish();
    }

    @Override
    public void onError(Request request, IOException e, String str) {
        // Nothing is saved and the activity stays open, so the user can retry.
        this.owner.showMessage("设置失败，请检查网络");
    }
}
