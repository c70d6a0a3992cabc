package com.garravio.mallcoo;

import android.app.Application;

/**
 * Keeps the running application so code without an Activity at hand (adapters, data sources) has
 * a Context.
 */
public class MallcooApplication extends Application {
	private static MallcooApplication instance;

	public static MallcooApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}
}
