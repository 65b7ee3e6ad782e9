/*
 * Applies slide-in-from-left and slide-out-to-right animations; call right after startActivity or
 * finish.
 */
package com.rendatec.originlive.baclivev2.util;

import android.app.Activity;

import com.rendatec.originlive.R;

public class TransitionUtil {
	
	public static void applySlideLeftTransition(Activity activity )
	{
		activity.overridePendingTransition(R.anim.slide_in_from_left, 
				   R.anim.slide_out_to_right);	
	}

}
