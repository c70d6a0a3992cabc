package com.garravio.mallcoo.comment.model;

import com.garravio.mallcoo.entity.ImageEntity;
import com.garravio.mallcoo.util.Constant;
import com.garravio.mallcoo.util.http.GsonRequest;
import com.garravio.mallcoo.util.http.ResponseHandler;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Posts a movie comment: the same request as PostCommentDataSource, sent to MOVIE_POST_COMMENT.
 */
public class MovicePostCommentDataSource extends PostCommentDataSource {

	@Override
	public GsonRequest postComment(int shopId, String content,
			List<ImageEntity> images,
			final ResponseHandler<JSONObject> handler) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("sid", shopId + "");
		params.put("c", content);
		params.put("p", new Gson().toJson(images));
		GsonRequest request = new GsonRequest.Builder().needSystemParams()
				.params(params).url(Constant.MOVIE_POST_COMMENT).build();
		request.setResponseHandler(handler);
		excute(request);
		return request;
	}
}
