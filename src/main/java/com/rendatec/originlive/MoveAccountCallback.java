/*
 * Acts on the move-account reply by looking at the first data entry only. If its history is set
 * and not the text "null", that history is downloaded; if it is blank or "null", the local live
 * database is cleared and migration counts as done; with no entries, the server message closes the
 * flow. A null reply or null result does nothing and leaves inDialog open, while a request error
 * shows a failure message and closes it.
 */
package com.rendatec.originlive;

import android.text.TextUtils;

import com.rendatec.originlive.baclivev2.base.MyApplication;
import com.rendatec.originlive.baclivev2.bean.MoveAccountResp;
import com.rendatec.originlive.baclivev2.callback.ResponseCallback;
import com.rendatec.originlive.baclivev2.event.AccountMovedEvent;
import com.rendatec.originlive.baclivev2.util.AppToast;
import com.rendatec.originlive.baclivev2.util.ListUtils;
import com.squareup.okhttp.Request;

import java.io.IOException;

class MoveAccountCallback extends ResponseCallback<MoveAccountResp> {

    final UserMigrateActivity owner;

    MoveAccountCallback(UserMigrateActivity activity, Class<MoveAccountResp> type) {
        super(type);
        this.owner = activity;
    }

    @Override
    public void onSuccess(MoveAccountResp resp) {
        if (resp == null) {
            return;
        }

        if (resp.result != null) {
            if (!ListUtils.isEmpty(resp.result.data)) {
                // Example: a history of "null" fails this test and takes the else branch, the same
                // as an empty history.
                if (!TextUtils.isEmpty(resp.result.data.get(0).history)
                        && !TextUtils.equals((resp.result.data.get(0).history), "null")) {
                    if (!TextUtils.isEmpty(resp.result.data.get(0).history)) {
                        this.owner.downloadFile("" + resp.result.data.get(0).history);
                        return;
                    }
                } else {
                    // The database is cleared before onMigrateSuccess, so success is reported on
                    // an emptied store.
                    MyApplication.getInstance().liveManager.clearDatabase();
                    this.owner.onMigrateSuccess();
                    return;
                }
            } else {
                // With no data entries, a non-empty msg is toasted and posted as an AccountMovedEvent;
                // the dialog closes either way.
                if (!TextUtils.isEmpty(resp.result.msg)) {
                    MyApplication.getInstance().getEventBus().post(new AccountMovedEvent());
                    AppToast.showToast(resp.result.msg);
                }
                UserMigrateActivity.dismissDialog(this.owner, this.owner.inDialog);
                return;
            }
        }
    }

    @Override
    public void onError(Request request, IOException e, String str) {
        this.owner.showMessage("数据迁移失败，请稍后重试！");
        UserMigrateActivity.dismissDialog(this.owner, this.owner.inDialog);
    }
}
