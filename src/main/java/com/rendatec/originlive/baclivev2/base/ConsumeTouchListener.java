/*
 * Touch listener that returns true for every event, so touches stop at the view it is set on and
 * are not passed to views behind it.
 */
package com.rendatec.originlive.baclivev2.base;

import android.view.MotionEvent;
import android.view.View;

class ConsumeTouchListener implements View.OnTouchListener {
	final BaseFrag frag;

	ConsumeTouchListener(BaseFrag frag){
		this.frag = frag;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// consume
		return true;
	}
}
