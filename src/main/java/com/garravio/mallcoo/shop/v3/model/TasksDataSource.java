package com.garravio.mallcoo.shop.v3.model;

import com.android.volley.Request;

/**
 * A source of server requests that can drop all it has sent.
 */
public interface TasksDataSource {
	void excute(Request<?> request);

	void cancel();
}
