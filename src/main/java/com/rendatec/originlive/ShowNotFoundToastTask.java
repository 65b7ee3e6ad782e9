/*
 * Run on the UI thread when a keyword reply body is empty; shows a fixed not-found toast through
 * the application context.
 */
package com.rendatec.originlive;

import com.rendatec.originlive.baclivev2.util.ThreadUtils;
import com.rendatec.originlive.baclivev2.util.ToastUtils;

class ShowNotFoundToastTask implements Runnable {

    final SearchKeywordsCallback callback;

    ShowNotFoundToastTask(SearchKeywordsCallback searchCallback) {
        this.callback = searchCallback;
    }

    @Override
    public void run() {
        ToastUtils.showToast(ThreadUtils.getAppContext(), "未搜索到数据，请稍后再试！");
    }
}
