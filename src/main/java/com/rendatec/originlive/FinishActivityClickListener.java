package com.rendatec.originlive;

import com.afollestad.materialdialogs.h;
import com.afollestad.materialdialogs.v;

/**
 * Finishes WatchLiveActivity on every call; both arguments are ignored.
 */
class FinishActivityClickListener implements v {
	private final WatchLiveActivity activity;

	FinishActivityClickListener(WatchLiveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(h dialog, com.afollestad.materialdialogs.c which) {
		activity.finish();
	}
}
