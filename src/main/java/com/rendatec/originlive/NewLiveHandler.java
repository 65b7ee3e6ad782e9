/*
 * Runs NewLiveActivity's live start on the main thread: MSG_CREATING_LIVE shows the progress
 * overlay, the create reply leads to a start request, and the start reply records the share, push
 * and play addresses and then either starts the live or shares it. Replies come as JSON text in
 * msg.obj, with arg1 0 meaning a reply arrived. Failure paths clear isStarting, hide the overlay
 * and remove the pending 291, while a delivered 291 or MSG_CONNECT_TIME_OUT ends the wait on its
 * own terms.
 */
package com.rendatec.originlive;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.rendatec.originlive.api.LiveApiClient;
import com.rendatec.originlive.baclivev2.bean.CreateLiveResp;
import com.rendatec.originlive.baclivev2.bean.StartLiveBean;
import com.rendatec.originlive.baclivev2.util.HttpUploader;
import com.rendatec.originlive.baclivev2.util.Logger;
import com.rendatec.originlive.baclivev2.util.SharedPrefs;
import com.rendatec.originlive.baclivev2.util.ToastUtils;

class NewLiveHandler extends Handler {

    final NewLiveActivity activity;

    NewLiveHandler(NewLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case NewLiveActivity.MSG_CREATING_LIVE:
                activity.progressLayout.setVisibility(View.VISIBLE);
                activity.progressBar = null;
                activity.progressTitle.setText(R.string.live_creating);
                break;
            case LiveApiClient.CREATE_LIVE_RESULT:
                if (msg.arg1 == 0) {
                    String value = (String) msg.obj;
                    Gson gson = new Gson();

                    CreateLiveResp liveBean = gson.fromJson(value, CreateLiveResp.class);
                    // Both "200" and "00" are accepted for creation; the liveID becomes the app's
                    // live title and keys the start request, whose reply is posted to
                    // activity.handler.
                    if ("200".equals(liveBean.result.code)||"00".equals(liveBean.result.code)) {
                        activity.myApplication.setLiveTitle(liveBean.result.liveID);
                        LiveApiClient.getInstance().startLive(activity.handler, "info_channel", liveBean.result.liveID);
                    } else {
                        // Clearing isStarting, hiding the overlay and removing 291 together end
                        // the pending start.
                        activity.isStarting = false;
                        activity.progressLayout.setVisibility(View.GONE);
                        activity.handler.removeMessages(291);
                        //直播名称过长的时候终端提示信息
                        if (activity.liveNameEdit.getText().toString().length() > 20) {
                            // Titles over 20 characters get the title message and all others the
                            // generic failure, whereas MyLiveActivity's handler shows nothing for
                            // short titles.
                            ToastUtils.showToast(activity, R.string.living_title);
                        } else {
                            ToastUtils.showToast(activity, R.string.create_live_failure);
                        }
                    }

                    break;
                } else {
                    activity.isStarting = false;
                    activity.progressLayout.setVisibility(View.GONE);
                    activity.handler.removeMessages(291);
                    ToastUtils.showToast(activity, R.string.create_live_failure);
                    break;
                }
            case LiveApiClient.START_LIVE_RESULT:
                // The start reply ends the wait whatever its result, so isStarting and the timeout
                // are cleared before parsing.
                activity.isStarting = false;
                activity.handler.removeMessages(291);
                if (msg.arg1 == 0) {
                    String value = (String) msg.obj;
                    Log.i("vivi", value);
                    Gson gson = new Gson();
                    activity.startLiveBean = gson.fromJson(value, StartLiveBean.class);
                    // All four addresses are read before the code check, so result.data must be
                    // present even when the code is not 200.
                    activity.shareAddress = activity.startLiveBean.result.data.releaseAddr;
                    activity.pushAddress = activity.startLiveBean.result.data.pushAddr;
                    activity.playM3u8Url = activity.startLiveBean.result.data.play_url_m3u8;
                    activity.playRtmpUrl = activity.startLiveBean.result.data.play_url_rtmp;

                    // Only "200" counts as a successful start, unlike creation, which also takes
                    // "00".
                    if ("200".equals(activity.startLiveBean.result.code)) {
                        // A live already running with a connection in place stops here, with no
                        // upload and no change to liveState.
                        if (NewLiveActivity.isLive && activity.isConnecting) {
                            Logger.logVerbose("LiveActivity", "isLive already, no need to live");
                            break;
                        }

                        // The cover path comes from headImage's tag and is kept in liveCoverPath;
                        // a null tag skips the upload.
                        activity.liveCoverPath = (String) activity.headImage.getTag();
                        if (activity.liveCoverPath instanceof String) {
                            HttpUploader.getInstance().uploadFileTo(activity.liveCoverPath,
                                    activity.uploadUrl, activity.myApplication.getLiveTitle());
                        }
                        activity.liveState = 1;
                        // shareMode 2 starts the live at once; any other mode goes through
                        // shareLive with that mode.
                        if (activity.shareMode == 2) {
                            activity.startLive();
                        } else {
                            activity.shareLive(activity.shareMode);
                        }
                    } else {
                        // The overlay stays up on success and is hidden only here and on the
                        // failed-request path.
                        activity.progressLayout.setVisibility(View.GONE);
                        ToastUtils.showToast(activity, R.string.living_title);
                    }
                } else {
                    activity.progressLayout.setVisibility(View.GONE);
                    // When live_history_start is set it is cleared and the activity closes with a
                    // network message; otherwise only the generic failure toast is shown.
                    if (SharedPrefs.getBoolean("live_history_start", false)) {
                        SharedPrefs.putBoolean("live_history_start", false);
                        ToastUtils.showToast(activity, "直播启动失败，请检查网络");
                        activity.finish();
                    } else {
                        ToastUtils.showToast(activity, R.string.create_live_failure);
                    }
                }
                break;
            case 291:
                // The timeout closes the activity outright, unlike MyLiveActivity's handler, which
                // only hides its overlay.
                ToastUtils.showToast(activity, "直播启动超时");
                activity.finish();
                break;
            case NewLiveActivity.MSG_CONNECT_TIME_OUT:
                // Removing its own code drops any further queued connect timeouts before the
                // socket is closed.
                activity.handler.removeMessages(NewLiveActivity.MSG_CONNECT_TIME_OUT);
                activity.disconnectSocket();
                ToastUtils.showToast(activity, "连接超时");
                break;
        }
    }
}
