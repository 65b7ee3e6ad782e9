/*
 * When the finish dialog is confirmed, ends the live broadcast through finishLive and then
 * dismisses the activity's finishDialog.
 */
package com.rendatec.originlive;

import com.rendatec.originlive.baclivev2.callback.SimpleListener;

class DialogConfirmCallback implements SimpleListener {
	private final LiveActivity_VOA activity;

	DialogConfirmCallback(LiveActivity_VOA activity) {
		this.activity = activity;
	}
	
	@Override
	public void onDone() {
		this.activity.finishLive();
		this.activity.finishDialog.dismiss();
	}
}
