package com.rendatec.originlive.baclivev2.util;

import com.rendatec.originlive.R;
import com.c.a.b.d_2;
import com.c.a.b.f_2;

public class ImageOptions {
	
	public static d_2 getDefaultImageOptions() {
		// The avatar variants below differ from this one only in the drawable used.
		d_2 options = new f_2()
		.b(true)
		.c(true)
		.b(R.drawable.bg_yp_default)
		.a(R.drawable.bg_yp_default)
		.c(R.drawable.bg_yp_default)
		.a(true)
		.a();
		return options;
	}
	
	/**
	 * Same chain as getRoundAvatarOptions, with another drawable.
	 */
	public static d_2 getAvatarOptions(){
		d_2 options = new f_2()
		.b(true)
		.c(true)
		.b(R.drawable.default_avatar_fourarc)
		.a(R.drawable.default_avatar_fourarc)
		.a(true)
		.a();
		return options;
	}
	
	public static d_2 getRoundAvatarOptions() {
		d_2 options = new f_2()
		.b(true)
		.c(true)
		.b(R.drawable.default_round_avatar3)
		.a(R.drawable.default_round_avatar3)
		.a(true)
		.a();
		return options;
	}
}
