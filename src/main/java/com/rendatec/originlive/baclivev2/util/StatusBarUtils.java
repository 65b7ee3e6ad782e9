/*
 * Two ways to style the status bar: a solid darkened colour, or a transparent bar with content
 * drawn underneath. Lollipop and later use window flags and setStatusBarColor. KitKat uses a
 * translucent bar plus a SystemBarTint kept in the decor view's tag, which both methods share;
 * older versions are left untouched.
 */
package com.rendatec.originlive.baclivev2.util;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarUtils {

	/**
	 * Together these let the layout extend under the status bar; setStatusBarColor clears them and
	 * setTranslucent sets them.
	 */
	private static final int LAYOUT_UNDER_STATUS_BAR = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;

	/**
	 * 设置状态栏颜色，alpha(0-255)越大颜色越暗，0为原色。也撤销setTranslucent。
	 * Below KitKat nothing changes.
	 */
	public static void setStatusBarColor(Activity activity, int color, int alpha) {
		Window window = activity.getWindow();
		View decor = window.getDecorView();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~LAYOUT_UNDER_STATUS_BAR);
			window.setStatusBarColor(darken(color, alpha));
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			// KitKat has no status bar colour: a tint view of the bar's height under a translucent bar.
			window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			// The decor tag must hold nothing or a SystemBarTint; the tint is created once and
			// reused by later calls.
			SystemBarTint tint = (SystemBarTint) decor.getTag();
			if (tint == null) {
				tint = new SystemBarTint(activity);
				decor.setTag(tint);
			}
			tint.setStatusColor(darken(color, alpha));
			tint.setTintVisible(true);
		}
	}

	/**
	 * 透明状态栏，内容画到状态栏下面
	 */
	public static void setTranslucent(Activity activity) {
		Window window = activity.getWindow();
		View decor = window.getDecorView();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			decor.setSystemUiVisibility(decor.getSystemUiVisibility() | LAYOUT_UNDER_STATUS_BAR);
			window.setStatusBarColor(Color.TRANSPARENT);
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			// Only hides an existing tint; none is created here.
			if (decor.getTag() instanceof SystemBarTint) {
				((SystemBarTint) decor.getTag()).setTintVisible(false);
			}
		}
	}

	private static int darken(int color, int alpha) {
		// Example: red 255, green 51, blue 102 with alpha 51 gives a = 0.8 and 204, 40, 81; the
		// input colour's own alpha is ignored.
		float a = 1 - alpha / 255f;
		return Color.argb(255, (int) (Color.red(color) * a), (int) (Color.green(color) * a), (int) (Color.blue(color) * a));
	}

}
