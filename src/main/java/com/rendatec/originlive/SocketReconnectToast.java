/*
 * UI-thread task that shows the reconnecting toast on the live activity each time the reconnect
 * listener fires.
 */
package com.rendatec.originlive;

import com.rendatec.originlive.baclivev2.util.ToastUtils;

class SocketReconnectToast implements Runnable {

    final SocketReconnectListener listener;

    SocketReconnectToast(SocketReconnectListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        ToastUtils.showToast(listener.activity, R.string.socket_reconnecting);
    }
}
