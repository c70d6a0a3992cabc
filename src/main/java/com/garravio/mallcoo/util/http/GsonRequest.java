package com.garravio.mallcoo.util.http;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.garravio.mallcoo.MallcooApplication;
import com.garravio.mallcoo.util.Common;
import com.garravio.mallcoo.util.app.UserUtil;
import com.google.gson.Gson;

import org.json.JSONObject;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * POSTs form params to the mall server and hands the parsed reply to its ResponseHandler.
 */
public class GsonRequest<T> extends Request<T> {
	private static final Gson GSON = new Gson();
	private final Map<String, String> params;
	private ResponseHandler<T> handler;

	private GsonRequest(String url, Map<String, String> params) {
		super(Method.POST, url, null);
		this.params = params;
		setShouldCache(false);
	}

	@SuppressWarnings("unchecked")
	public void setResponseHandler(ResponseHandler<?> handler) {
		this.handler = (ResponseHandler<T>) handler;
	}

	@Override
	protected Map<String, String> getParams() {
		return params;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected Response<T> parseNetworkResponse(NetworkResponse response) {
		try {
			String text = new String(response.data, "UTF-8");
			return Response.success((T) parse(text), HttpHeaderParser.parseCacheHeaders(response));
		} catch (Exception e) {
			return Response.error(new ParseError(e));
		}
	}

	private Object parse(String text) throws Exception {
		Type type = String.class;
		if (handler != null && handler.getClass().getGenericSuperclass() instanceof ParameterizedType) {
			type = ((ParameterizedType) handler.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
		}
		if (type == String.class) {
			return text;
		}
		if (type == JSONObject.class) {
			return new JSONObject(text);
		}
		return GSON.fromJson(text, type);
	}

	@Override
	protected void deliverResponse(T response) {
		if (handler != null) {
			handler.onResponse(response);
		}
	}

	@Override
	public void deliverError(VolleyError error) {
		if (handler != null) {
			handler.onError(error, error.getMessage());
		}
	}

	public static class Builder {
		private final Map<String, String> params = new HashMap<String, String>();
		private String url;

		/**
		 * Adds the mall id and the signed-in user's name to every request.
		 */
		public Builder needSystemParams() {
			params.put("mid", Common.getMid(MallcooApplication.getInstance()));
			params.put("uid", UserUtil.getUserName(MallcooApplication.getInstance()));
			return this;
		}

		public Builder params(Map<String, String> params) {
			this.params.putAll(params);
			return this;
		}

		public Builder url(String url) {
			this.url = url;
			return this;
		}

		public GsonRequest build() {
			return new GsonRequest<Object>(url, params);
		}
	}
}
