/*
 * Builds the comment-list request for one shop and sends it through the shared RestUtil queue.
 * Each request is tagged with this data source, so cancel drops only the requests this instance
 * started.
 */
package com.garravio.mallcoo.comment.model;

import com.android.volley.Request;
import com.garravio.mallcoo.entity.CommentApiEntity;
import com.garravio.mallcoo.shop.v3.model.TasksDataSource;
import com.garravio.mallcoo.util.Constant;
import com.garravio.mallcoo.util.http.GsonRequest;
import com.garravio.mallcoo.util.http.ResponseHandler;
import com.garravio.mallcoo.util.http.RestUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Pages through one shop's comments. The server reads a page of 1 or less as the first page.
 */
public class CommentListDataSource implements TasksDataSource {
	private int id;

	public CommentListDataSource(int id) {
		this.id = id;
	}

	public void getCommentList(int page, int pageSize, int tag,
			ResponseHandler<CommentApiEntity> handler) {
		Map<String, String> params = new HashMap<String, String>();
		// Every parameter goes as a string: shop 12, page 2, size 10 sends sid "12", pi "2", ps
		// "10".
		params.put("sid", id + "");
		params.put("pi", page + "");
		params.put("ps", pageSize + "");
		params.put("tag", tag + "");
		GsonRequest request = new GsonRequest.Builder().needSystemParams()
				.params(params).url(Constant.COMMENT_LIST).build();
		request.setResponseHandler(handler);
		excute(request);
	}

	@Override
	public void excute(Request<?> request) {
		// The tag must be set before queuing, since cancelByTag matches on it.
		request.setTag(this);
		RestUtil.getInstance().excute(request);
	}

	@Override
	public void cancel() {
		RestUtil.getInstance().cancelByTag(this);
	}
}
