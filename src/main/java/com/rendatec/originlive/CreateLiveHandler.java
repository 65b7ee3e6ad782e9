/*
 * Drives the creation of a scheduled live through handler messages on the main thread. Message 1
 * shows the progress overlay. A CREATE_LIVE_RESULT with code "200" starts a second request for the
 * new live id, and a successful START_LIVE_RESULT uploads the chosen cover, saves the live info,
 * sets an alarm for the stored time and returns to the list. Each failure hides the overlay and
 * shows a failure toast, and message 291 ends the wait with a timeout toast.
 */
package com.rendatec.originlive;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.rendatec.originlive.api.LiveApiClient;
import com.rendatec.originlive.alarmmanager.AlarmController;
import com.rendatec.originlive.baclivev2.bean.CreateLiveResp;
import com.rendatec.originlive.baclivev2.bean.StartLiveBean;
import com.rendatec.originlive.baclivev2.util.HttpUploader;
import com.rendatec.originlive.baclivev2.util.LiveInfoStore;
import com.rendatec.originlive.baclivev2.util.SharedPrefs;
import com.rendatec.originlive.baclivev2.util.ToastUtils;

@SuppressLint("HandlerLeak")
class CreateLiveHandler extends Handler {
    final OrderLiveActivity activity;

    CreateLiveHandler(OrderLiveActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                //开始创建预约直播，显示等待界面
                activity.progressLayout.setVisibility(View.VISIBLE);
                activity.progressTitle.setText("正在创建预约直播...");
                activity.progressTitle.setTextColor(Color.rgb(0, 0, 0));
                break;
            case LiveApiClient.CREATE_LIVE_RESULT: {//创建预约直播后，返回数据
                // Only arg1 == 0 counts as success, with msg.obj holding the JSON reply text; any
                // other value goes straight to the failure branch.
                if (msg.arg1 == 0) {
                    String response = (String) msg.obj;
                    Gson gson = new Gson();
                    CreateLiveResp createLiveResp = gson.fromJson(response, CreateLiveResp.class);
                    // Success also needs result.code to equal "200". The liveID from this reply is
                    // what the follow-up startLive request is made for, and its reply is routed
                    // through activity.handler.
                    if ("200".equals(createLiveResp.result.code)) {//创建成功
                        // 开始获取频道列表
                        LiveApiClient.getInstance().startLive(activity.handler,
                                "info_channel",
                                createLiveResp.result.liveID);
                    } else {
                        activity.progressLayout.setVisibility(View.GONE);
                        // Removing message 291 keeps its timeout branch from running later and
                        // showing a second toast after this failure toast.
                        activity.handler.removeMessages(291);
                        ToastUtils.showToast(activity, R.string.create_live_failure);
                    }
                } else {
                    activity.progressLayout.setVisibility(View.GONE);
                    activity.handler.removeMessages(291);
                    ToastUtils.showToast(activity, R.string.create_live_failure);
                }
                break;
            }
            case LiveApiClient.START_LIVE_RESULT: {
                // The overlay is hidden and message 291 is removed before arg1 is checked, so
                // every START_LIVE_RESULT ends the wait, whether it succeeds or fails.
                activity.progressLayout.setVisibility(View.GONE);
                activity.handler.removeMessages(291);
                if (msg.arg1 == 0) {//创建成功200
                    String response = (String) msg.obj;
                    Gson gson = new Gson();
                    // The parsed reply is kept on the activity as liveBean, and the upload and
                    // LiveInfoStore calls below read it from there.
                    activity.liveBean = gson.fromJson(response, StartLiveBean.class);
                    if ("200".equals(activity.liveBean.result.code)) {
                        // 处理频道信息
                        String avatarPath = null;
                        // The cover image's tag holds the picked image path. When there is no tag,
                        // avatarPath stays null and saveLiveInfo receives that null.
                        if (activity.coverImage.getTag() != null) {
                            avatarPath = (String) activity.coverImage.getTag();
                            if (!TextUtils.isEmpty(avatarPath) && activity.liveBean != null && activity.liveBean.result != null && activity.liveBean.result.data != null && !TextUtils.isEmpty(activity.liveBean.result.data.liveID)) {

                                // The upload runs only with a non-empty path and a non-empty
                                // liveID, which is passed with the file to uploadUrl.
                                HttpUploader.getInstance().uploadFileTo(avatarPath, activity.uploadUrl, activity.liveBean.result.data.liveID);
                            }
                        }
                        LiveInfoStore.getInstance().saveLiveInfo(activity.liveBean, avatarPath, activity.positionText.getText().toString());
                        // The alarm time is read from LiveInfoStore after saveLiveInfo has run, so
                        // the save must come first. The same value is also stored as a string
                        // under alarm_time.
                        AlarmController.getInstance().setAlarm(activity.getApplicationContext(), LiveInfoStore.getInstance().getTimeLong());
                        SharedPrefs.putString("alarm_time", "" + LiveInfoStore.getInstance().getTimeLong());
                        activity.returnToList();
                    } else {
                        ToastUtils.showToast(activity, R.string.create_live_failure);
                    }
                } else {
                    ToastUtils.showToast(activity, R.string.create_live_failure);
                }

                break;
            }
            // Reached only if nothing removed message 291 before it was delivered; it hides the
            // overlay and reports a timeout.
            case 291:
                activity.progressLayout.setVisibility(View.GONE);
                activity.handler.removeMessages(291);
                ToastUtils.showToast(activity, R.string.live_creat_timeout);
                break;
        }
    }
}
