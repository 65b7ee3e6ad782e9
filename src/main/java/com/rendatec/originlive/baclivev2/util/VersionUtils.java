/*
 * Compares the running SDK level with version. On level 21, version 21 passes only with
 * useEqualSymbol.
 */
package com.rendatec.originlive.baclivev2.util;

import android.os.Build;

public class VersionUtils {
	
	public static final boolean isSdkVersionAbove(int version, boolean useEqualSymbol) {
		if(useEqualSymbol){
			return Build.VERSION.SDK_INT >= version;
		}else {
			return Build.VERSION.SDK_INT > version;
		}
	}
}
