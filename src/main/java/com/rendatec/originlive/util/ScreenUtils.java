/*
 * Returns the display width in pixels, which follows the current orientation.
 */
package com.rendatec.originlive.util;

import android.content.Context;

public class ScreenUtils {
  public static int getScreenWidth(Context context) {
    return context.getResources().getDisplayMetrics().widthPixels;
  }
}
