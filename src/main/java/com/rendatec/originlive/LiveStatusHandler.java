/*
 * Drives the activity's live-start flow on the UI thread from the results LiveApiClient posts
 * back. A successful create reply stores the returned liveID as the live title and chains a start
 * request. The start reply fills in the push, play and share addresses, uploads the cover, and
 * then either starts the preview or shares the live. Every failure, and message 291, clears
 * startingFlag, hides the progress layout and shows a toast. Because a successful create clears
 * neither startingFlag nor the pending 291 message, both span the create and start requests.
 */
package com.rendatec.originlive;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.rendatec.originlive.api.LiveApiClient;
import com.rendatec.originlive.baclivev2.bean.CreateLiveResp;
import com.rendatec.originlive.baclivev2.bean.StartLiveBean;
import com.rendatec.originlive.baclivev2.util.HttpUploader;
import com.rendatec.originlive.baclivev2.util.Logger;
import com.rendatec.originlive.baclivev2.util.SharedPrefs;
import com.rendatec.originlive.baclivev2.util.ToastUtils;

class LiveStatusHandler extends Handler {
    final LiveActivity_VOA activity;

    LiveStatusHandler(LiveActivity_VOA activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case LiveApiClient.START_LIVE_RESULT:
                // For START_LIVE_RESULT, arg1 is 0 when the HTTP call succeeded, and obj is then
                // the body text; these three steps run on every outcome and end the start attempt.
                activity.time2 = System.currentTimeMillis();
                activity.startingFlag = false;
                activity.uiHandler.removeMessages(291);
                if (message.arg1 == 0) {
                    String reponseStr = (String) message.obj;
                    Gson gson = new Gson();
                    activity.anchorBean = gson.fromJson(reponseStr, StartLiveBean.class);
                    // sharedAddr keeps its earlier value unless the reply carries a non-empty
                    // releaseAddr. The push and play URLs below are overwritten whenever data is
                    // present, even with null fields.
                    if (activity.anchorBean.result.data != null && !TextUtils.isEmpty(activity.anchorBean.result.data.releaseAddr)) {
                        activity.sharedAddr = activity.anchorBean.result.data.releaseAddr;
                    }
                    if (activity.anchorBean.result.data != null) {
                        activity.pushAddr = activity.anchorBean.result.data.pushAddr;
                        activity.playUrlM3u8 = activity.anchorBean.result.data.play_url_m3u8;
                        activity.playUrlRtmp = activity.anchorBean.result.data.play_url_rtmp;
                    }
                    // The server code is compared as the string "200"; any other code hides the
                    // progress layout and shows the living_title message.
                    if ("200".equals(activity.anchorBean.result.code)) {
                        if (LiveActivity_VOA.living) {
                            // When living is already true and a start is pending, the break leaves
                            // liveState, the cover upload and the preview as they are.
                            if (activity.pendingStart) {
                                Logger.logVerbose("LiveActivity_VOA", "isLive already, no need to live");
                                break;
                            }
                        }
                        //success
                        activity.coverPath = (String) activity.headImage.getTag();
                        // The instanceof check passes only for a non-null tag, so no upload
                        // happens when headImage carries no tag.
                        if (activity.coverPath instanceof String) {
                            HttpUploader.getInstance().uploadFileTo(activity.coverPath, activity.uploadUrl, activity.app.getLiveTitle());
                        }
                        activity.liveState = 1;
                        // shareMode 2 starts the preview directly; any other mode value is passed
                        // on to shareLive unchanged.
                        if (activity.shareMode == 2) {
                            activity.time3 = System.currentTimeMillis();
                            activity.startPreview(true);
                        } else {
                            activity.shareLive(activity.shareMode);
                        }
                    } else {
                        activity.progressLayout.setVisibility(View.GONE);
                        ToastUtils.showToast(activity, R.string.living_title);
                    }
                } else {
                    activity.progressLayout.setVisibility(View.GONE);
                    // When the live_history_start preference is set, it is reset and the activity
                    // closes after the toast; otherwise only the toast is shown.
                    if (SharedPrefs.getBoolean("live_history_start", false)) {
                        SharedPrefs.putBoolean("live_history_start", false);
                        ToastUtils.showToast(activity, "直播启动失败，请检查网络");
                        activity.finish();
                    } else {
                        ToastUtils.showToast(activity, "直播启动失败，请检查网络");
                    }
                }
                break;
            case LiveApiClient.CREATE_LIVE_RESULT:
                if (message.arg1 == 0) {
                    String responseStr = (String) message.obj;
                    Gson gson = new Gson();
                    CreateLiveResp createLiveResp = gson.fromJson(responseStr, CreateLiveResp.class);
                    // The create step accepts both "200" and "00" as success; a code such as "201"
                    // takes the failure branch.
                    if (!"200".equals(createLiveResp.result.code) && !"00".equals(createLiveResp.result.code)) { // fail
                        System.currentTimeMillis();
                        activity.startingFlag = false;
                        activity.progressLayout.setVisibility(View.GONE);
                        activity.uiHandler.removeMessages(291);
                        ToastUtils.showToast(activity, R.string.create_live_failure);
                    } else {
                        System.currentTimeMillis();
                        // The returned liveID is stored as the live title and then sent as the
                        // liveID of the start request, whose reply comes back through
                        // activity.uiHandler as START_LIVE_RESULT.
                        activity.app.setLiveTitle(createLiveResp.result.liveID);
                        LiveApiClient.getInstance().startLive(activity.uiHandler, "info_channel", createLiveResp.result.liveID);
                    }
                } else { // fail
                    System.currentTimeMillis();
                    activity.startingFlag = false;
                    activity.progressLayout.setVisibility(View.GONE);
                    activity.uiHandler.removeMessages(291);
                    ToastUtils.showToast(activity, R.string.create_live_failure);
                }
                break;
            case 1:
                activity.progressLayout.setVisibility(View.VISIBLE);
                activity.progressBar = null;
                activity.progressTitle.setText(R.string.live_creating);
                break;
            case 291:
                // Message 291 ends the attempt the same way as a failed start reply, including
                // finishing the activity when live_history_start was set.
                activity.startingFlag = false;
                activity.progressLayout.setVisibility(View.GONE);
                activity.uiHandler.removeMessages(291);
                ToastUtils.showToast(activity, R.string.live_creat_timeout);
                if (SharedPrefs.getBoolean("live_history_start", false)) {
                    SharedPrefs.putBoolean("live_history_start", false);
                    activity.finish();
                }
                break;
        }
    }
}
