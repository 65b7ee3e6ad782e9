/*
 * Receives the reply to a live-record delete request started by DeleteConfirmListener. When the
 * result code is the string "200", it posts a TextValue holding the deleted live id on the app's
 * event bus. Any other reply, and any network error, shows the delete-failed toast instead.
 */
package com.rendatec.originlive.baclivev2.adapter;

import android.text.TextUtils;

import com.rendatec.originlive.R;
import com.rendatec.originlive.baclivev2.base.MyApplication;
import com.rendatec.originlive.baclivev2.bean.DeleteRecordResp;
import com.rendatec.originlive.baclivev2.callback.ResponseCallback;
import com.rendatec.originlive.baclivev2.event.TextValue;
import com.rendatec.originlive.baclivev2.util.AppToast;
import com.squareup.okhttp.Request;

import java.io.IOException;

class DeleteLiveCallback extends ResponseCallback<DeleteRecordResp> {
    final DeleteConfirmListener parent;

    DeleteLiveCallback(DeleteConfirmListener parent, Class clazz) {
        super(clazz);
        this.parent = parent;
    }

    @Override
    public void onSuccess(DeleteRecordResp response) {
        // Success needs a non-null reply, a non-null result and a code exactly equal to "200". A
        // missing result, an empty code or any other text all count as failure.
        if (response != null && response.result != null
                && !TextUtils.isEmpty(response.result.code)
                && response.result.code.equals("200")) {
            MyApplication.getInstance().getEventBus().post(new TextValue("" + parent.liveId));
        } else {
            AppToast.showToast(R.string.delete_failed);
        }
    }

    @Override
    public void onError(Request request, IOException e, String errMsg) {
        AppToast.showToast(R.string.delete_failed);
    }
}
