package com.garravio.mallcoo;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Coming-soon screen, shown instead of a section that is not open yet (e.g. the map).
 */
public class LookingForwardActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView view = new TextView(this);
		view.setGravity(Gravity.CENTER);
		view.setText("敬请期待");
		setContentView(view);
	}
}
