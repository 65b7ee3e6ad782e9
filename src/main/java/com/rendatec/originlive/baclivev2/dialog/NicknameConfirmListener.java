/*
 * Checks the nickname typed into the dialog and, if it passes, closes the dialog and sends the
 * name to the server. The checks run in order on the trimmed text: empty, longer than ten
 * characters, then changed by TextFilter.filter. The first failure shows a toast and keeps the
 * dialog open.
 */
package com.rendatec.originlive.baclivev2.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.rendatec.originlive.R;
import com.rendatec.originlive.baclivev2.api.ApiRequests;
import com.rendatec.originlive.baclivev2.bean.UploadDeviceInfoMsg;
import com.rendatec.originlive.baclivev2.callback.CompletionListener;
import com.rendatec.originlive.baclivev2.util.TextFilter;

final class NicknameConfirmListener implements View.OnClickListener {

    final EditText nicknameInput;
    final Context context;
    final Dialog dialog;
    final CompletionListener callback;

    NicknameConfirmListener(EditText nicknameInput, Context context, Dialog dialog, CompletionListener callback) {
        this.nicknameInput = nicknameInput;
        this.context = context;
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        // Because the text is trimmed first, "  ab " is checked and sent as "ab", and input made
        // only of spaces counts as empty.
        String nickname = nicknameInput.getText().toString().trim();
        if (TextUtils.isEmpty(nickname)) {
            Toast.makeText(context, context.getResources().getString(R.string.empty_nickname),Toast.LENGTH_SHORT).show();
        } else if (nickname.length() > 10) {
            Toast.makeText(context, context.getResources().getString(R.string.nickname_beyound_length),Toast.LENGTH_SHORT).show();
        } else if (!nickname.equals(TextFilter.filter(nickname))) {
            Toast.makeText(context, context.getResources().getString(R.string.invalid_nickname),Toast.LENGTH_SHORT).show();
        } else {
            dialog.dismiss();
            // Passes this listener so the upload callback can reach the caller's
            // CompletionListener once the response arrives.
            ApiRequests.updateNickname("", nickname, new NicknameUploadCallback(this, UploadDeviceInfoMsg.class, nickname));
        }
    }
}
