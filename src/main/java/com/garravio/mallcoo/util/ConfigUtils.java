package com.garravio.mallcoo.util;

import android.app.Activity;

import com.garravio.mallcoo.shop.v3.ShopDetailsActivity;

/**
 * Opens screens by id.
 */
public class ConfigUtils {

	/**
	 * Opens the shop's details; the screen reads the shop's type from the server, so 0 is passed.
	 */
	public static void luachShopDatailActivity(Activity activity, int shopId) {
		ShopDetailsActivity.luachShopActivity(activity, shopId, 0);
	}
}
