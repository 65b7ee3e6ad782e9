/*
 * Does nothing when run; SocketConnectListener posts it for each connect event.
 */
package com.rendatec.originlive;

class EmptyRunnable implements Runnable {
	private final SocketConnectListener listener;

	EmptyRunnable(SocketConnectListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
	}
}
