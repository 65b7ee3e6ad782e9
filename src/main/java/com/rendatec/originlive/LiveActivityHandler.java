/*
 * Drives MyLiveActivity's create-then-start live flow on the main thread: what=1 shows the
 * progress overlay, the create reply triggers a start request, the start reply saves the session
 * and either starts pushing or shares to WeChat, and message 291 acts as a timeout. Replies arrive
 * as JSON strings in msg.obj, with arg1 0 meaning a reply came back; Gson maps them to NewLiveBean
 * or StartLiveBean. Every path that ends the flow hides the overlay and removes the pending 291,
 * so a late timeout cannot toast after the outcome is known.
 */
package com.rendatec.originlive;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.google.gson.Gson;
import com.rendatec.originlive.api.LiveApiClient;
import com.rendatec.originlive.baclivev2.bean.NewLiveBean;
import com.rendatec.originlive.baclivev2.bean.StartLiveBean;
import com.rendatec.originlive.baclivev2.util.HttpUploader;
import com.rendatec.originlive.baclivev2.util.LiveInfoStore;
import com.rendatec.originlive.baclivev2.util.Logger;
import com.rendatec.originlive.baclivev2.util.ToastUtils;

class LiveActivityHandler extends Handler {

    final MyLiveActivity activity;

    LiveActivityHandler(MyLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                activity.progressBarLayout.setVisibility(View.VISIBLE);
                activity.progressBar = null;
                activity.progressTitleView.setText(R.string.live_creating);
                break;
            case LiveApiClient.CREATE_LIVE_RESULT:
                // arg1 0 means the request got a reply; the body's result.code then decides
                // success.
                if (msg.arg1 == 0) {
                    String value;
                    value = (String) msg.obj;
                    Gson gson = new Gson();

                    NewLiveBean liveBean = gson.fromJson(value, NewLiveBean.class);
                    // Only code "00" counts as a created live here; the liveID becomes the app's
                    // live title and keys the start request, whose reply is posted to
                    // activity.liveHandler.
                    if("00".equals(liveBean.result.code)){
                        activity.app.setLiveTitle(liveBean.result.liveID);
                        LiveApiClient.getInstance().startLive(activity.liveHandler, "info_channel", liveBean.result.liveID);
                    }else {
                        activity.progressBarLayout.setVisibility(View.GONE);
                        // Removing 291 cancels the pending timeout, so no timeout toast follows
                        // this failure.
                        activity.liveHandler.removeMessages(291);
                        //直播名称过长的时候终端提示信息
                        if(activity.liveNameInput.getText().toString().length()>20)
                        {
                            // Reached only for titles over 20 characters; a shorter title fails
                            // here with no message beyond hiding the overlay.
                            ToastUtils.showToast(activity,R.string.living_title);
                        }
                    }

                    break;
                } else {
                    activity.progressBarLayout.setVisibility(View.GONE);
                    activity.liveHandler.removeMessages(291);
                    ToastUtils.showToast(activity, R.string.create_live_failure);
                    break;
                }
            case LiveApiClient.START_LIVE_RESULT:
                // The start reply ends the wait whatever its result, so the overlay and timeout
                // are cleared before parsing.
                activity.progressBarLayout.setVisibility(View.GONE);
                activity.liveHandler.removeMessages(291);
                if (msg.arg1 == 0) {
                    String value = (String) msg.obj;
                    Gson gson = new Gson();
                    activity.liveBean = gson.fromJson(value, StartLiveBean.class);

                    // Either "00" or "200" is accepted as a successful start.
                    if ("00".equals(activity.liveBean.result.code) || "200".equals(activity.liveBean.result.code)) {
                        // only a success carries data
                        activity.pushAddr = activity.liveBean.result.data.pushAddr;
                        // Skips setup when both the static isLive and this activity's isPushing
                        // are set.
                        if (MyLiveActivity.isLive && activity.isPushing) {
                            // pushAddr has already been overwritten from this reply before the
                            // early exit.
                            Logger.logVerbose("LiveActivity", "isLive already, no need to live");
                            break;
                        }

                        // headView's tag holds the file path of the chosen cover image, if any.
                        String uploadImgPath = (String) activity.headView.getTag();
                        // A null tag (no cover chosen) fails the instanceof test, so no upload
                        // happens.
                        if (uploadImgPath instanceof String) {
                            // The cover goes to uploadUrl under the live title, which holds the
                            // liveID saved from the create reply.
                            HttpUploader.getInstance().uploadFileTo(uploadImgPath,
                                    activity.uploadUrl, activity.app.getLiveTitle());
                        }
                        // Saved even without a cover, in which case the path is null; the position
                        // is whatever text orderPositionView currently shows.
                        LiveInfoStore.getInstance().saveLiveInfo(activity.liveBean, uploadImgPath, activity.orderPositionView.getText().toString());
                        // liveState 1 marks the live as started; HomeKeyReceiver later sets 3 when
                        // Home is pressed while live.
                        activity.liveState = 1;
                        // shareScene 2 (no share) starts the push at once; any other scene shares
                        // to WeChat first.
                        if (activity.shareScene == 2) {
                            activity.startPush(true);
                        } else {
                            // pendingSlideIn is raised only on the share path, never when pushing
                            // starts directly.
                            activity.pendingSlideIn = true;
                            activity.shareToWechat(activity.shareScene);
                        }
                    } else {
                        // A reply code other than "00" or "200" shows the same title message used
                        // for over-long names.
                        ToastUtils.showToast(activity, R.string.living_title);
                    }
                } else {
                    // arg1 other than 0: the start request itself failed.
                    ToastUtils.showToast(activity, R.string.create_live_failure);
                }
                break;
            case 291:
                activity.progressBarLayout.setVisibility(View.GONE);
                activity.liveHandler.removeMessages(291);
                // A delivered 291 means no create or start result removed it in time.
                ToastUtils.showToast(activity, R.string.live_creat_timeout);
                break;
            default:
                break;
        }
    }
}
