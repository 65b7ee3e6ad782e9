/*
 * Receives the reply to a video delete request sent by VodDeleteClickListener. When the result
 * code is the string "200", it posts a PairValue holding the clicked node's vod_id on the app's
 * event bus. Other replies and network errors show the delete-failed toast.
 */
package com.rendatec.originlive.baclivev2.adapter;

import android.text.TextUtils;

import com.rendatec.originlive.R;
import com.rendatec.originlive.baclivev2.base.MyApplication;
import com.rendatec.originlive.baclivev2.bean.DeleteRecordResp;
import com.rendatec.originlive.baclivev2.callback.ResponseCallback;
import com.rendatec.originlive.baclivev2.event.PairValue;
import com.rendatec.originlive.baclivev2.util.AppToast;
import com.squareup.okhttp.Request;

import java.io.IOException;

class DeleteVodCallback extends ResponseCallback<DeleteRecordResp> {
    final VodDeleteClickListener parent;

    DeleteVodCallback(VodDeleteClickListener parent, Class clazz) {
        super(clazz);
        this.parent = parent;
    }

    @Override
    public void onSuccess(DeleteRecordResp response) {
        // This is the same test as for live-record deletes: a null reply, a null result, an empty
        // code or any code other than "200" counts as a failure.
        if (response != null && response.result != null
                && !TextUtils.isEmpty(response.result.code)
                && response.result.code.equals("200")) {
            // vodNode is final on the listener, so this is the node that was clicked, even though
            // it is read only when the reply arrives.
            MyApplication.getInstance().getEventBus().post(new PairValue("" + parent.vodNode.vod_id));
        } else {
            AppToast.showToast(R.string.delete_failed);
        }
    }

    @Override
    public void onError(Request request, IOException e, String errMsg) {
        AppToast.showToast(R.string.delete_failed);
    }
}
