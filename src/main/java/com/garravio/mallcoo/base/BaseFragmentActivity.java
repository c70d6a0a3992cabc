package com.garravio.mallcoo.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

public class BaseFragmentActivity extends FragmentActivity {

	/**
	 * Puts the fragment into the container, replacing what was there.
	 */
	public void repalceFragment(int containerId, Fragment fragment) {
		getSupportFragmentManager().beginTransaction().replace(containerId, fragment)
				.commitAllowingStateLoss();
	}
}
