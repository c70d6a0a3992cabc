package com.garravio.mallcoo.shop.v3.presenter;

import com.garravio.mallcoo.shop.v3.views.View;

/**
 * Drives one view; the screen forwards its life-cycle calls.
 */
public interface Presenter {
	void onCreate();

	void onStart();

	void onStop();

	void onPause();

	void attachView(View view);
}
