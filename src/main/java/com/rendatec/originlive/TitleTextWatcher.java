/*
 * Strips characters that TextFilter rejects from the order screen's title as it is typed. Whenever
 * something is removed, it shows a long toast and puts the cursor at the end.
 */
package com.rendatec.originlive;

import android.text.Editable;
import android.text.TextWatcher;

import com.rendatec.originlive.baclivev2.util.TextFilter;
import com.rendatec.originlive.baclivev2.util.ToastUtils;

class TitleTextWatcher implements TextWatcher {

    final OrderLiveActivity activity;

    TitleTextWatcher(OrderLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The whole field is read, not just s, and it is compared with its filtered form.
        String watcherBufferText = activity.titleEdit.getText().toString();//记录筛选特殊字符前的String
        String filterText = TextFilter.filter(watcherBufferText);
        if (!watcherBufferText.equals(filterText)) {
            ToastUtils.showLongToast(activity.getApplicationContext(), "\u6807\u9898\u4e0d\u80fd\u542b\u6709\u7279\u6b8a\u7b26\u53f7");
            // setText triggers this watcher again. The second call stops at the equals check as
            // long as filtering the already filtered text changes nothing.
            activity.titleEdit.setText(filterText);
            // setText puts the cursor at the start, so it is moved to the end of the new text.
            activity.titleEdit.setSelection(filterText.length());
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
