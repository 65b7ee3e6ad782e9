/*
 * Handler bound to the looper of the thread that creates it; it forwards message code 1 to the
 * fragment's onDelayedMessage and ignores other codes.
 */
package com.rendatec.originlive.baclivev2.base;

import android.os.Handler;
import android.os.Message;

class FragmentHandler extends Handler {

	final BaseFrag outer;

	FragmentHandler(BaseFrag outer) {
		super();
		this.outer = outer;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			outer.onDelayedMessage();
		}
	}
}
