/*
 * Sends three requests in parallel and counts them down in pending. Each reply, success or error,
 * calls done, and the call that brings the count to zero opens the main screen and, if asked,
 * finishes the calling activity.
 */
package com.garravio.mallcoo.util;

import android.app.Activity;
import android.content.Intent;

import com.android.volley.VolleyError;
import com.garravio.mallcoo.MainActivity;
import com.garravio.mallcoo.db.CacheDB;
import com.garravio.mallcoo.db.CinemaListDB;
import com.garravio.mallcoo.db.MallConfigDB;
import com.garravio.mallcoo.db.MallInfoDB;
import com.garravio.mallcoo.util.http.GsonRequest;
import com.garravio.mallcoo.util.http.ResponseHandler;
import com.garravio.mallcoo.util.http.RestUtil;

import org.json.JSONObject;

/**
 * Loads the mall's config, info and cinemas from the server, saves them, then opens the main
 * screen. A failed request keeps what was saved before.
 */
public class StartUtils {
	private Activity activity;
	private boolean finishActivity;
	private int pending;

	public void start(Activity activity, boolean finishActivity) {
		this.activity = activity;
		this.finishActivity = finishActivity;
		// Must equal the number of request calls below, or the main screen opens too early or
		// never.
		pending = 3;
		request(Constant.MALL_CONFIG, new MallConfigDB(activity));
		request(Constant.MALL_INFO, new MallInfoDB(activity));
		request(Constant.CINEMA_LIST, new CinemaListDB(activity));
	}

	private void request(String url, final CacheDB db) {
		GsonRequest request = new GsonRequest.Builder().needSystemParams().url(url).build();
		request.setResponseHandler(new ResponseHandler<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				// Only m equal to 1 is saved, so a failure code leaves the previous cache in
				// place.
				if (response.optInt("m") == 1) {
					db.save(response.toString());
				}
				done();
			}

			@Override
			public void onError(VolleyError error, String message) {
				// Errors count down too, so a failed request cannot hold back the start.
				done();
			}
		});
		RestUtil.getInstance().excute(request);
	}

	private void done() {
		// Replies arriving in any order take pending from 3 to 2 to 1 to 0, and only the last one
		// starts MainActivity.
		if (--pending == 0) {
			activity.startActivity(new Intent(activity, MainActivity.class));
			if (finishActivity) {
				activity.finish();
			}
		}
	}
}
