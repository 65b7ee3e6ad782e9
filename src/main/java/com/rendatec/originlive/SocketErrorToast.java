/*
 * UI-thread task that shows the socket connection error toast on the live activity. It holds no
 * event data, only its listener.
 */
package com.rendatec.originlive;

import com.rendatec.originlive.baclivev2.util.ToastUtils;

class SocketErrorToast implements Runnable {

    final SocketErrorListener listener;

    SocketErrorToast(SocketErrorListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        ToastUtils.showToast(listener.activity, R.string.socket_conn_error);
    }
}
