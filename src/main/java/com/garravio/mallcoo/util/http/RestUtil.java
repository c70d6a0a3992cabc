package com.garravio.mallcoo.util.http;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.garravio.mallcoo.MallcooApplication;

/**
 * The app's one Volley queue.
 */
public class RestUtil {
	private static RestUtil instance;
	private final MallcooApplication application;
	private final RequestQueue queue;

	private RestUtil(MallcooApplication application) {
		this.application = application;
		queue = Volley.newRequestQueue(application);
	}

	/**
	 * A new application instance (a restarted process) gets a new queue.
	 */
	public static synchronized RestUtil getInstance() {
		if (instance == null || instance.application != MallcooApplication.getInstance()) {
			if (instance != null) {
				instance.queue.stop();
			}
			instance = new RestUtil(MallcooApplication.getInstance());
		}
		return instance;
	}

	public RequestQueue getQueue() {
		return queue;
	}

	public void excute(Request<?> request) {
		queue.add(request);
	}

	public void cancelByTag(Object tag) {
		queue.cancelAll(tag);
	}
}
