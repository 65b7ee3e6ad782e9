package com.rendatec.originlive;

import com.rendatec.originlive.baclivev2.util.ThreadUtils;
import com.rendatec.originlive.baclivev2.util.ToastUtils;
import com.squareup.okhttp.Callback;

/**
 * Posted when a search request (keywords or lives) fails at the network level, before any body is
 * read.
 */
class ShowLoadFailedToastTask implements Runnable {

    final Callback callback;

    ShowLoadFailedToastTask(Callback searchCallback) {
        this.callback = searchCallback;
    }

    @Override
    public void run() {
        ToastUtils.showToast(ThreadUtils.getAppContext(), "加载失败，请稍后再试！");
    }
}
