package com.garravio.mallcoo.webview;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * Shows a web page of the mall; the page is the "url" extra unless a subclass names another.
 */
public class NewWebViewActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState == null) {
			NewWebViewFragment fragment = new NewWebViewFragment();
			Bundle bundle = new Bundle();
			bundle.putString("url", getUrl());
			fragment.setArguments(bundle);
			getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
		}
	}

	protected String getUrl() {
		return getIntent().getStringExtra("url");
	}
}
