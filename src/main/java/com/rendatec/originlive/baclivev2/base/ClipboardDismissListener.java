/*
 * When the dialog is dismissed, overwrites the system clipboard with an empty plain-text clip and
 * keeps that clip in the activity's primaryClip field.
 */
package com.rendatec.originlive.baclivev2.base;

import android.content.ClipData;
import android.content.DialogInterface;

class ClipboardDismissListener implements DialogInterface.OnDismissListener{
	final BacBaseActivity activity;
	ClipboardDismissListener(BacBaseActivity activity){
		this.activity = activity;
	}
	@Override
	public void onDismiss(DialogInterface dialog) {
		activity.primaryClip = ClipData.newPlainText("", "");
		activity.clipboardManager.setPrimaryClip(activity.primaryClip);
	}
}
