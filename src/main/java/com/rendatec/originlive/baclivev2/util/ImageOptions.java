/*
 * Builds Universal Image Loader display settings for general images and for two avatar styles.
 * Every set caches in memory and on disk and clears the view before loading. Each also shows a
 * placeholder drawable for empty URIs and while loading.
 */
package com.rendatec.originlive.baclivev2.util;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.rendatec.originlive.R;

public class ImageOptions {
	
	public static DisplayImageOptions getDefaultImageOptions() {
		return new DisplayImageOptions.Builder()
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.showImageForEmptyUri(R.drawable.bg_yp_default)
		.showImageOnLoading(R.drawable.bg_yp_default)
		.showImageOnFail(R.drawable.bg_yp_default)
		.resetViewBeforeLoading(true)
		.build();
	}
	
	public static DisplayImageOptions getAvatarOptions(){
		return new DisplayImageOptions.Builder()
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.showImageForEmptyUri(R.drawable.default_avatar_fourarc)
		.showImageOnLoading(R.drawable.default_avatar_fourarc)
		.resetViewBeforeLoading(true)
		.build();
	}
	
	public static DisplayImageOptions getRoundAvatarOptions() {
		return new DisplayImageOptions.Builder()
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.showImageForEmptyUri(R.drawable.default_round_avatar3)
		.showImageOnLoading(R.drawable.default_round_avatar3)
		.resetViewBeforeLoading(true)
		.build();
	}
}
