package com.garravio.mallcoo.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of tabs; the selected one is highlighted and reported.
 */
public class TabWidget extends LinearLayout {
	private IOnItemClickListener listener;

	public TabWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Builds one tab per title, then selects the first, so its section shows without a tap.
	 */
	public void init(String[] titles, IOnItemClickListener listener) {
		this.listener = listener;
		removeAllViews();
		for (int i = 0; i < titles.length; i++) {
			TextView tab = new TextView(getContext());
			tab.setText(titles[i]);
			tab.setGravity(Gravity.CENTER);
			tab.setPadding(0, 24, 0, 24);
			tab.setTextColor(Color.parseColor("#333333"));
			final int position = i;
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					select(position);
				}
			});
			addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		}
		select(0);
	}

	public void select(int position) {
		highlight(position);
		listener.itemCilck(position);
	}

	/** Highlights the tab without reporting it. */
	public void highlight(int position) {
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).setSelected(i == position);
			getChildAt(i).setBackgroundColor(Color.parseColor(i == position ? "#FFD180" : "#FFFFFF"));
		}
	}

	public interface IOnItemClickListener {
		void itemCilck(int position);
	}
}
