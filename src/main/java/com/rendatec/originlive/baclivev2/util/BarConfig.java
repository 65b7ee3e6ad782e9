/*
 * Answers bar questions for SystemBarTint: whether a navigation bar exists, where it sits, and the
 * pixel sizes of the status and navigation bars. Sizes come from the android package's dimen
 * resources by name, so a missing resource gives 0 rather than an error. Every call rereads the
 * current configuration, so results follow rotation.
 */
package com.rendatec.originlive.baclivev2.util;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.ViewConfiguration;

/**
 * Sizes and placement of the system bars, read from the framework's resources, for SystemBarTint.
 */
class BarConfig {
	private final Activity activity;

	/**
	 * The translucency flags are those SystemBarTint found; the sizes here do not depend on them.
	 */
	BarConfig(Activity activity, boolean translucentStatus, boolean translucentNavigation) {
		this.activity = activity;
	}

	/**
	 * qemu.hw.mainkeys overrides the framework setting: "1" means hardware keys, so no nav bar.
	 */
	boolean hasNavBar() {
		// mainKeysProp is SystemBarTint's static value; anything other than "1" or "0", null
		// included, falls through to the framework check.
		if ("1".equals(SystemBarTint.mainKeysProp)) {
			return false;
		}
		if ("0".equals(SystemBarTint.mainKeysProp)) {
			return true;
		}
		Resources res = activity.getResources();
		int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
		// Without config_showNavigationBar, a device with no permanent menu key is taken to have a
		// nav bar.
		if (id != 0) {
			return res.getBoolean(id);
		}
		return !ViewConfiguration.get(activity).hasPermanentMenuKey();
	}

	int getStatusBarHeight() {
		return getDimension("status_bar_height");
	}

	/**
	 * On phones the nav bar moves to the right side in landscape; on tablets (600dp and up) it stays
	 * at the bottom.
	 */
	boolean isNavBarAtBottom() {
		Configuration config = activity.getResources().getConfiguration();
		// Example: a 360dp phone in landscape returns false; a 720dp tablet returns true in either
		// orientation.
		return config.smallestScreenWidthDp >= 600 || config.orientation == Configuration.ORIENTATION_PORTRAIT;
	}

	int getNavBarHeight() {
		if (!hasNavBar()) {
			return 0;
		}
		boolean portrait = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
		// Landscape reads its own dimension; on a phone the bar is then at the side, where
		// getNavBarWidth gives its size.
		return getDimension(portrait ? "navigation_bar_height" : "navigation_bar_height_landscape");
	}

	int getNavBarWidth() {
		return hasNavBar() ? getDimension("navigation_bar_width") : 0;
	}

	private int getDimension(String name) {
		Resources res = activity.getResources();
		int id = res.getIdentifier(name, "dimen", "android");
		// getIdentifier returns 0 for an unknown name, so that case yields 0 pixels.
		return id == 0 ? 0 : res.getDimensionPixelSize(id);
	}
}
