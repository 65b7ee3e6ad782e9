package com.rendatec.originlive;

import com.afollestad.materialdialogs.h;
import com.afollestad.materialdialogs.v;

class ForceUpdateDismissCallback implements
		v {

	private final VersionCheckCallback parent;
	private final boolean forceExit;

	ForceUpdateDismissCallback(VersionCheckCallback parent, boolean forceExit) {
		this.parent = parent;
		this.forceExit = forceExit;
	}

	@Override
	public void a(h dialog, com.afollestad.materialdialogs.c which) {
		// The dialog always closes; only a forced update goes further.
		dialog.dismiss();
		if (this.forceExit) {
			this.parent.activity.finish();
			// A forced update ends the whole process, so no screen of the app keeps running.
			System.exit(0);
		}
	}
}
