/*
 * Reads the reply saved under "cinema_list" back as a JSONObject.
 */
package com.garravio.mallcoo.db;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The mall's cinemas as the server sent them: {"m":1,"d":[{"sid":..,"n":..}]}.
 */
public class CinemaListDB extends CacheDB {

	public CinemaListDB(Context context) {
		super(context, "cinema_list");
	}

	public JSONObject getCinemaListInfo() {
		String json = load();
		try {
			// Nothing saved and unparseable JSON both give an empty object, so callers never get
			// null here.
			return json == null ? new JSONObject() : new JSONObject(json);
		} catch (JSONException e) {
			return new JSONObject();
		}
	}
}
