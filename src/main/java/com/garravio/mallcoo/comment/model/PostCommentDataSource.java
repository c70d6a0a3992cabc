/*
 * Sends comment posts through the shared RestUtil queue and uploads image files on a background
 * thread. postComment builds a request from shop id, text and the image list serialized to JSON.
 * excute tags every request with this instance, so cancel drops them together. upLoadImage reports
 * the uploaded file's returned string, or an error, to its handler.
 */
package com.garravio.mallcoo.comment.model;

import com.garravio.mallcoo.MallcooApplication;
import com.garravio.mallcoo.entity.ImageEntity;
import com.garravio.mallcoo.shop.v3.model.TasksDataSource;
import com.garravio.mallcoo.util.Constant;
import com.garravio.mallcoo.util.WebAPI;
import com.garravio.mallcoo.util.http.GsonRequest;
import com.garravio.mallcoo.util.http.ResponseHandler;
import com.garravio.mallcoo.util.http.RestUtil;
import com.android.volley.Request;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class PostCommentDataSource implements TasksDataSource {

	public GsonRequest postComment(int shopId, String content,
			List<ImageEntity> images,
			final ResponseHandler<JSONObject> handler) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("sid", shopId + "");
		params.put("c", content);
		// Gson serializes the whole list; a null list becomes the string "null".
		params.put("p", new Gson().toJson(images));
		GsonRequest request = new GsonRequest.Builder().needSystemParams()
				.params(params).url(Constant.POST_COMMENT_V2).build();
		request.setResponseHandler(handler);
		// The returned request is already queued; callers may keep it to inspect or cancel it
		// individually.
		excute(request);
		return request;
	}

	public void upLoadImage(final String imgFilePath,
			final ResponseHandler<String> handler) {
		// The handler is called on this worker thread, not the main thread.
		new Thread(new Runnable() {
			public void run() {
				String urlString = WebAPI
						.getInstance(MallcooApplication.getInstance())
						.uploadFile(imgFilePath, "mc");
				if (null != urlString) {
					handler.onResponse(urlString);
				} else {
					// A null result becomes onError with both arguments null.
					handler.onError(null, null);
				}
			}
		}).start();

	}

	@Override
	public void excute(Request<?> request) {
		// Tagging with this instance is what lets cancel() find every request this source queued.
		request.setTag(this);
		RestUtil.getInstance().excute(request);
	}

	@Override
	public void cancel() {
		RestUtil.getInstance().cancelByTag(this);

	}

}
