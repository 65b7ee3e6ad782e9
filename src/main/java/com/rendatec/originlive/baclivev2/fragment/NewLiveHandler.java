/*
 * Handles the message codes of NewLiveFragment's create-and-start live flow on the looper this
 * handler is bound to. Code 1 opens a progress dialog. The create result either chains a start
 * request with the returned liveID or fails. Code 125 starts the live for the fragment's existing
 * liveId, and 291 ends the attempt with the timeout toast. The start result parses a
 * StartLiveBean, stores liveId and shareTitle, then opens or shares the live. Each failing branch
 * clears startingLive, dismisses the dialog and removes any queued 291 message.
 */
package com.rendatec.originlive.baclivev2.fragment;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.gson.Gson;
import com.rendatec.originlive.R;
import com.rendatec.originlive.api.LiveApiClient;
import com.rendatec.originlive.baclivev2.bean.CreateLiveResp;
import com.rendatec.originlive.baclivev2.bean.StartLiveBean;
import com.rendatec.originlive.baclivev2.dialog.DialogFactory;
import com.rendatec.originlive.baclivev2.util.HttpUploader;
import com.rendatec.originlive.baclivev2.util.ToastUtils;

class NewLiveHandler extends Handler {
    final NewLiveFragment fragment;

    NewLiveHandler(NewLiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // Cases 16, 125, 291 and 32 dismiss progressDialog, so what 1 must have run first.
        switch (msg.what) {
            case 1:
                // The dialog text depends on shareType: 2 uses R.string.live_creating, 0 uses one
                // fixed string and any other value a second one. The same shareType later picks
                // between resetAndOpenLive and shareVideo.
                fragment.progressDialog = DialogFactory.showProgressDialog(fragment.context, (fragment.shareType == 2 ? fragment.getString(R.string.live_creating) : (fragment.shareType == 0 ? "正在邀请微信好友…" : "正在连线微信中…")));
                // Touches outside the dialog do not cancel it, so it stays until a result branch
                // dismisses it.
                fragment.progressDialog.setCanceledOnTouchOutside(false);
                fragment.progressDialog.show();
                break;
            case LiveApiClient.CREATE_LIVE_RESULT:// 请求创建直播
                // An arg1 of 0 takes obj as the JSON body; any other value counts as a failed
                // create.
                if (msg.arg1 == 0) {
                    String s = (String) msg.obj;
                    CreateLiveResp cl = new Gson().fromJson(s, CreateLiveResp.class);
                    // Both "200" and "00" count as a created live. On success, the start request
                    // is chained with the new liveID and the dialog stays open for the start
                    // result.
                    if (!"200".equals(cl.result.code) && !"00".equals(cl.result.code)) {
                        fragment.startingLive = false;
                        fragment.progressDialog.dismiss();
                        fragment.liveHandler.removeMessages(291);
                        ToastUtils.showToast(fragment.context, R.string.create_live_failure);
                    } else {
                        LiveApiClient.getInstance().startLive(fragment.liveHandler, "info_channel", cl.result.liveID);
                    }
                } else {
                    fragment.startingLive = false;
                    fragment.progressDialog.dismiss();
                    fragment.liveHandler.removeMessages(291);
                    fragment.showCreateFailure();
                }
                break;
            case 125:
                // Here arg1 of 1, not 0, is the success value, and the start request reuses
                // fragment.liveId instead of a parsed id.
                if (msg.arg1 == 1) {
                    LiveApiClient.getInstance().startLive(fragment.liveHandler, "info_channel", fragment.liveId);
                } else {
                    fragment.startingLive = false;
                    fragment.progressDialog.dismiss();
                    fragment.liveHandler.removeMessages(291);
                    fragment.showCreateFailure();
                }
                break;
            case 291:// 创建直播超时
                fragment.startingLive = false;
                fragment.progressDialog.dismiss();
                fragment.liveHandler.removeMessages(291);
                ToastUtils.showToast(fragment.context, R.string.live_creat_timeout);
                break;
            case LiveApiClient.START_LIVE_RESULT:// 启动直播
                // Cleared before parsing, so startingLive is false and the 291 message is gone
                // whatever the start result is.
                fragment.startingLive = false;
                fragment.liveHandler.removeMessages(291);
                if (msg.arg1 == 0) {
                    String json = (String) msg.obj;
                    Log.i("vivi", json);
                    Gson parser = new Gson();
                    fragment.startLiveBean = parser.fromJson(json, StartLiveBean.class);
                    // Only "200" counts as success here, unlike what 16. A failure may carry no
                    // data, so liveId and shareTitle are set only on success.
                    if ("200".equals(fragment.startLiveBean.result.code)) {
                        // For example, a reply with code "200" sets liveId and shareTitle from its
                        // data. Any other code only dismisses the dialog and shows
                        // create_live_failure.
                        fragment.liveId = fragment.startLiveBean.result.data.liveID;
                        fragment.shareTitle = fragment.startLiveBean.result.data.releaseAddr;
                        // instanceof String also rules out null, so the picture URL is submitted
                        // only after UploadFileCallback has stored one.
                        if (fragment.picUrl instanceof String) {
                            HttpUploader.getInstance().submitPicUrl(fragment.picUrl, fragment.liveId);
                        }
                        fragment.liveStarted = true;
                        fragment.progressDialog.dismiss();
                        // shareType 2 opens the live directly; any other value is passed on to
                        // shareVideo.
                        if (fragment.shareType == 2) {
                            fragment.resetAndOpenLive();
                        } else {
                            fragment.shareVideo(fragment.shareType);
                        }
                    } else {
                        fragment.progressDialog.dismiss();
                        ToastUtils.showToast(fragment.context, R.string.create_live_failure);
                    }
                } else {
                    fragment.progressDialog.dismiss();
                    ToastUtils.showToast(fragment.context, R.string.create_live_failure);
                }
                break;
        }
    }
}
