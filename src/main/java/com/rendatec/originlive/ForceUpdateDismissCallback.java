/*
 * Update-dialog button that always dismisses the dialog. For a forced update it also finishes
 * IndexTabHostActivity and ends the whole process with System.exit(0), so the installed version
 * cannot keep running.
 */
package com.rendatec.originlive;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class ForceUpdateDismissCallback implements
		MaterialDialog.SingleButtonCallback {

	private final VersionCheckCallback parent;
	private final boolean forceExit;

	ForceUpdateDismissCallback(VersionCheckCallback parent, boolean forceExit) {
		this.parent = parent;
		this.forceExit = forceExit;
	}

	@Override
	public void onClick(MaterialDialog dialog, DialogAction which) {
		dialog.dismiss();
		if (this.forceExit) {
			this.parent.activity.finish();
			System.exit(0);
		}
	}
}
