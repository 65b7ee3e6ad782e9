package com.rendatec.originlive;

import android.view.View;

import com.rendatec.originlive.baclivev2.bean.MigrateCodeResp;
import com.rendatec.originlive.baclivev2.callback.ResponseCallback;
import com.squareup.okhttp.Request;

import java.io.IOException;

class MigrateCodeCallback extends ResponseCallback<MigrateCodeResp> {

    final UserMigrateActivity owner;

    MigrateCodeCallback(UserMigrateActivity activity, Class<MigrateCodeResp> type) {
        super(type);
        this.owner = activity;
    }

    @Override
    public void onSuccess(MigrateCodeResp resp) {
        if (resp != null) {
            // The code is shown only while outDialog is still open; otherwise the reply is
            // dropped.
            if (this.owner.outDialog != null && this.owner.outDialog.isShowing()) {
                this.owner.progressLayout.setVisibility(View.GONE);
                this.owner.resultLayout.setVisibility(View.VISIBLE);
                // Concatenating with "" turns data into text, giving "null" when data is null.
                this.owner.migrateCodeView.setText(resp.result.data + "");
            }
        }
    }

    @Override
    public void onError(Request request, IOException e, String str) {
        // On error the message is shown and outDialog closed together.
        this.owner.showMessage("数据迁移失败，请稍后重试！");
        UserMigrateActivity.dismissDialog(this.owner, this.owner.outDialog);
    }
}
