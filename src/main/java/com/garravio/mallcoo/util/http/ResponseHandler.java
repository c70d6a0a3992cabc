package com.garravio.mallcoo.util.http;

import com.android.volley.VolleyError;

/**
 * Receives one reply. The type argument of the (anonymous) subclass decides how GsonRequest parses
 * the reply: String and JSONObject as such, any other type through Gson.
 */
public abstract class ResponseHandler<T> {

	public abstract void onResponse(T response);

	/**
	 * Called when the request fails; nothing happens unless a subclass overrides it.
	 */
	public void onError(VolleyError error, String message) {
	}
}
