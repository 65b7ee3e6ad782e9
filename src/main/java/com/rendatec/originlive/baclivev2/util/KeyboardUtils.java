/*
 * Shows or hides the soft keyboard through the system InputMethodManager. Hiding needs a window
 * token, taken from the view's own window or its application window. HIDE_NOT_ALWAYS leaves in
 * place a keyboard that was shown with SHOW_FORCED.
 */
package com.rendatec.originlive.baclivev2.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtils {

	public static void hideKeyboard(Context context, View view){
		InputMethodManager inputMgr = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The hide is skipped when no input method is active.
		if(inputMgr.isActive()){
			inputMgr.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}
	
	public static void showKeyboard(Context context, View view){
		((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(view, 0);
	}

	public static void hideKeyboardFromView(Context context, View v) {
		InputMethodManager inputMgr = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (v != null) {
			 inputMgr.hideSoftInputFromWindow(v.getApplicationWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}
}
