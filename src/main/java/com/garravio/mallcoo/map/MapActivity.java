package com.garravio.mallcoo.map;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import java.util.TreeSet;

/**
 * Indoor-map stand-in: the mall's map engine is not part of this app, so this plain screen shows
 * what the map was asked to show (floor, shop, point or keywords).
 */
public class MapActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StringBuilder text = new StringBuilder("地图");
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			for (String key : new TreeSet<String>(extras.keySet())) {
				text.append('\n').append(key).append(": ").append(extras.get(key));
			}
		}
		TextView view = new TextView(this);
		view.setPadding(32, 32, 32, 32);
		view.setText(text);
		setContentView(view);
	}
}
