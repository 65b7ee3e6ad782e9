package com.rendatec.originlive.util;

import android.content.Context;
import android.util.DisplayMetrics;

public class ScreenUtils {
  /**
   * Width in pixels for the current configuration, so the value changes when the screen rotates.
   */
  public static int getScreenWidth(Context context) {
    DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
    return displayMetrics.widthPixels;
  }
}
