package com.rendatec.originlive.baclivev2.dialog;

import com.rendatec.originlive.baclivev2.bean.UploadDeviceInfoMsg;
import com.rendatec.originlive.baclivev2.callback.ResponseCallback;
import com.squareup.okhttp.Request;

import java.io.IOException;

/**
 * Turns the nickname upload response into a call on the CompletionListener held by the confirming
 * listener. Success calls onMessage with the nickname, and a network error calls onDone; a null
 * callback is skipped.
 */
class NicknameUploadCallback extends ResponseCallback<UploadDeviceInfoMsg> {

    final NicknameConfirmListener listener;
    final String nickname;

    NicknameUploadCallback(NicknameConfirmListener listener, Class<UploadDeviceInfoMsg> tClass, String nickname) {
        super(tClass);
        this.listener = listener;
        this.nickname = nickname;
    }

    @Override
    public void onSuccess(UploadDeviceInfoMsg uploadDeviceInfoMsg) {

        // Only a non-null body whose result code equals the string "200" counts, and any other
        // reply triggers neither callback.
        if (uploadDeviceInfoMsg != null
                && uploadDeviceInfoMsg.result != null
                && uploadDeviceInfoMsg.result.code.equals("200")) {
            if (listener.callback != null)
                listener.callback.onMessage(nickname);
        }
    }

    @Override
    public void onError(Request request, IOException e, String msg) {
        if (listener.callback != null)
            listener.callback.onDone();
    }
}
