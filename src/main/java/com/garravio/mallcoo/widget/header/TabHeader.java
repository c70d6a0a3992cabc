package com.garravio.mallcoo.widget.header;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.garravio.mallcoo.R;
import com.garravio.mallcoo.widget.TabWidget;

/**
 * A title bar of tabs: back on the left (tab_header_back), the tabs, a line underneath.
 */
public class TabHeader extends LinearLayout {
	private final TabWidget tabs;

	public TabHeader(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		inflate(context, R.layout.view_tab_header, this);
		tabs = (TabWidget) findViewById(R.id.tab_header_tabs);
	}

	public void setLeftClickListener(OnClickListener listener) {
		findViewById(R.id.tab_header_back).setOnClickListener(listener);
	}

	/**
	 * One tab per title; the first is selected and reported at once, every tap after that too.
	 */
	public void initTab(String[] titles, TabWidget.IOnItemClickListener listener) {
		tabs.init(titles, listener);
	}

	public void setLineVisible(int visibility) {
		findViewById(R.id.tab_header_line).setVisibility(visibility);
	}
}
