/*
 * Adds coloured backing views behind a translucent status bar and navigation bar on KitKat and
 * later. The constructor decides translucency from the activity theme and the window flags, asks
 * BarConfig for bar sizes and placement, and inserts one view into the decor view per translucent
 * bar. Both views start hidden; the colour setters and setTintVisible act only on bars found
 * translucent, since only those views exist.
 */
package com.rendatec.originlive.baclivev2.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout.LayoutParams;

import java.lang.reflect.Method;

public class SystemBarTint {
	private final BarConfig config;
	private boolean translucentStatus;
	private boolean translucentNavigation;
	private View statusBarView;
	private View navBarView;

	/**
	 * Read once at class load via reflection on SystemProperties.get; stays null below KitKat or
	 * when the lookup throws.
	 */
	static String mainKeysProp;

	static {
		if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			try {
				Class sysPropClz = Class.forName("android.os.SystemProperties");
				Method get = sysPropClz.getDeclaredMethod("get", String.class);
				get.setAccessible(true);
				mainKeysProp = (String) get.invoke(null, "qemu.hw.mainkeys");
			} catch (Throwable t) {
				mainKeysProp = null;
			}
		}
	}

	@TargetApi(Build.VERSION_CODES.KITKAT)
	public SystemBarTint(Activity activity) {
		Window win = activity.getWindow();
		ViewGroup decorViewGroup = (ViewGroup) win.getDecorView();
		if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			final int[] attrs = {
					android.R.attr.windowTranslucentStatus,
					android.R.attr.windowTranslucentNavigation
			};
			TypedArray attributes = activity.obtainStyledAttributes(attrs);
			try {
				translucentStatus = attributes.getBoolean(0, false);
				translucentNavigation = attributes.getBoolean(1, false);
			} finally {
				attributes.recycle();
			}
			WindowManager.LayoutParams winParams = win.getAttributes();
			final int statusFlag = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
			// A translucent flag on the window counts even when the theme attribute is false; the
			// flags can only turn translucency on, never off.
			if ((winParams.flags & statusFlag) != 0) {
				translucentStatus = true;
			}
			final int navFlag = WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
			if ((winParams.flags & navFlag) != 0) {
				translucentNavigation = true;
			}
		}
		config = new BarConfig(activity, translucentStatus, translucentNavigation);
		// Cleared when the device has no navigation bar, so no nav view is added and setNavColor
		// does nothing; this must precede addStatusBarView, which reads translucentNavigation.
		if (!config.hasNavBar()) {
			translucentNavigation = false;
		}

		if (translucentStatus) {
			addStatusBarView(activity, decorViewGroup);
		}

		if (translucentNavigation) {
			addNavBarView(activity, decorViewGroup);
		}
	}

	private void addStatusBarView(Context context, ViewGroup parent) {
		statusBarView = new View(context);
		LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, config.getStatusBarHeight());
		params.gravity = Gravity.TOP;
		// With a translucent nav bar on the side, the status strip stops short of it by the nav
		// bar's width.
		if (translucentNavigation && !config.isNavBarAtBottom()) {
			params.rightMargin = config.getNavBarWidth();
		}
		statusBarView.setLayoutParams(params);
		statusBarView.setBackgroundColor(0x99000000);
		statusBarView.setVisibility(View.GONE);
		parent.addView(statusBarView);
	}

	public static boolean supportsTint() {
		return VersionUtils.isSdkVersionAbove(Build.VERSION_CODES.KITKAT, true);
	}

	private void addNavBarView(Context context, ViewGroup parent) {
		navBarView = new View(context);
		LayoutParams params;
		// A bottom nav bar gets a full-width strip of nav bar height; a side one gets a
		// full-height strip of nav bar width pinned right.
		if (config.isNavBarAtBottom()) {
			params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, config.getNavBarHeight());
			params.gravity = Gravity.BOTTOM;
		} else {
			params = new LayoutParams(config.getNavBarWidth(), ViewGroup.LayoutParams.MATCH_PARENT);
			params.gravity = Gravity.RIGHT;

		}
		navBarView.setLayoutParams(params);
		navBarView.setBackgroundColor(0x99000000);

		navBarView.setVisibility(View.GONE);
		parent.addView(navBarView);

	}

	public void setTintColor(int color) {
		setStatusColor(color);
		setNavColor(color);
	}

	public void setTintVisible(boolean v) {
		tintVisible = v;
		if (translucentStatus) {
			// Only the status bar view's visibility changes here; the nav bar view stays GONE.
			statusBarView.setVisibility(v ? View.VISIBLE : View.GONE);
		}
	}

	private boolean tintVisible;
	public void setStatusColor(int color) {
		if (translucentStatus) {
			statusBarView.setBackgroundColor(color);
		}
	}

	public void setNavColor(int color) {
		if (translucentNavigation) {
			navBarView.setBackgroundColor(color);

		}
	}

}
