package com.garravio.mallcoo.widget.header;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garravio.mallcoo.R;

/**
 * A screen's title bar: back on the left (new_back), a title, an action on the right (new_share).
 */
public class Header extends LinearLayout {
	private final TextView title;
	private final TextView right;

	public Header(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflate(context, R.layout.view_header, this);
		title = (TextView) findViewById(R.id.header_text);
		right = (TextView) findViewById(R.id.new_share);
		// Back closes the screen unless the screen sets its own listener.
		setLeftClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				((Activity) getContext()).finish();
			}
		});
	}

	public void setHeaderText(String text) {
		title.setText(text);
	}

	public void setHeaderText(int resId) {
		title.setText(resId);
	}

	public void setLeftClickListener(OnClickListener listener) {
		findViewById(R.id.new_back).setOnClickListener(listener);
	}

	public void setRightClickListener(OnClickListener listener) {
		right.setOnClickListener(listener);
	}

	public void setRightText(String text) {
		right.setText(text);
	}
}
