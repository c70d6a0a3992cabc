package com.garravio.mallcoo.base;

import android.app.Activity;

/**
 * Base of the splash screen that starts the app.
 */
public class BaseSplashActivity extends Activity {
}
