package com.garravio.mallcoo.config;

import android.content.Context;

/**
 * Which generation of some screens this release uses. This release uses the new ones.
 */
public class ReleaseConfig {

	public static boolean isOldGroupon(Context context) {
		return false;
	}

	public static boolean isOldPreferential(Context context) {
		return false;
	}
}
