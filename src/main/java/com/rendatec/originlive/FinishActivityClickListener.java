/*
 * Dialog button callback that finishes the WatchLiveActivity for any button it is attached to,
 * ignoring which action was pressed.
 */
package com.rendatec.originlive;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class FinishActivityClickListener implements MaterialDialog.SingleButtonCallback {
	private final WatchLiveActivity activity;

	FinishActivityClickListener(WatchLiveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(MaterialDialog dialog, DialogAction which) {
		activity.finish();
	}
}
