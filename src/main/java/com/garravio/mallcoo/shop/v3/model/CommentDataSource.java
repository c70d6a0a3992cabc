/*
 * Sends one comment-info request for each getData call, keyed by the shop id. Each request is
 * tagged with this instance, so cancel drops every request still pending from it while requests
 * tagged by other sources keep running.
 */
package com.garravio.mallcoo.shop.v3.model;

import com.android.volley.Request;
import com.garravio.mallcoo.entity.CommentInfoApiEntity;
import com.garravio.mallcoo.util.Constant;
import com.garravio.mallcoo.util.http.GsonRequest;
import com.garravio.mallcoo.util.http.ResponseHandler;
import com.garravio.mallcoo.util.http.RestUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads a shop's latest comment and its comment count.
 */
public class CommentDataSource implements TasksDataSource {

	public void getData(int sid, ResponseHandler<CommentInfoApiEntity> handler) {
		Map<String, String> params = new HashMap<String, String>();
		// The id goes as decimal text, e.g. sid 42 is sent as "42".
		params.put("sid", sid + "");
		GsonRequest request = new GsonRequest.Builder().needSystemParams()
				.params(params).url(Constant.COMMENT_INFO).build();
		request.setResponseHandler(handler);
		excute(request);
	}

	@Override
	public void excute(Request<?> request) {
		request.setTag(this);
		RestUtil.getInstance().excute(request);
	}

	@Override
	public void cancel() {
		RestUtil.getInstance().cancelByTag(this);
	}
}
