/*
 * Auto-hides the recording player's controls: on the activity's hide message, it toggles them only
 * while topView sits at y 0 or lower.
 */
package com.rendatec.originlive;

import android.os.Handler;
import android.os.Message;

class ControlsHideHandlerCallback implements Handler.Callback {
	private final WatchRecordingActivity activity;

	ControlsHideHandlerCallback(WatchRecordingActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean handleMessage(Message msg) {
		if (this.activity.hideMessageWhat == msg.what) {
			if (this.activity.topView.getY() >= 0.0F)
				this.activity.toggleControls();
		}
		// Returning false lets the Handler's own handleMessage run as well.
		return false;
	}
}
