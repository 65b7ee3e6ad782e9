/*
 * Tells the viewer on the UI thread that the chat socket is reconnecting, and calls reconnection()
 * on the socket's manager only when a socket exists.
 */
package com.rendatec.originlive;

import com.rendatec.originlive.baclivev2.util.ToastUtils;

class ReconnectingToastRunnable implements Runnable {
	private final SocketReconnectListener2 listener;

	ReconnectingToastRunnable(SocketReconnectListener2 listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		ToastUtils.showToast(this.listener.activity,
				R.string.socket_reconnecting);
		if (this.listener.activity.socket != null) {
			this.listener.activity.socket.io().reconnection();
		}
	}
}
