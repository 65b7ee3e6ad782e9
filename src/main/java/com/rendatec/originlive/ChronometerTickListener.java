/*
 * Refreshes the broadcast screen's signal icon on every chronometer tick, so the icon follows the
 * chronometer's ticking while it runs.
 */
package com.rendatec.originlive;

import android.widget.Chronometer;

class ChronometerTickListener implements Chronometer.OnChronometerTickListener {
	private final LiveActivity_VOA activity;

	ChronometerTickListener(LiveActivity_VOA activity) {
		this.activity = activity;
	}

	@Override
	public void onChronometerTick(Chronometer chronometer) {
		this.activity.updateSignalIcon();
	}
}
