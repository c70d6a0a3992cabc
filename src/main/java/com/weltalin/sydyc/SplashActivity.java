/*
 * Sets the splash layout when the activity is created, then passes the activity and a true flag to
 * a new StartUtils instance's start method.
 */
package com.weltalin.sydyc;

import android.os.Bundle;

import com.garravio.mallcoo.base.BaseSplashActivity;
import com.garravio.mallcoo.util.StartUtils;

public class SplashActivity extends BaseSplashActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_activity);
        StartUtils startUtils = new StartUtils();
        // Runs after setContentView, so the splash layout is already attached when start receives
        // the activity.
        startUtils.start(this, true);
    }
}
