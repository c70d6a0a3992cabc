/*
 * Keeps the search history as one Gson-serialized LinkedList in a private SharedPreferences file,
 * and sends shop-suggestion requests through the shared RestUtil queue. add reads the whole list,
 * edits it and writes it back, so each call rewrites the stored JSON. Requests are tagged with
 * this instance, so cancel stops only the requests this data source started.
 */
package com.garravio.mallcoo.search.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.util.ArrayMap;

import com.garravio.mallcoo.entity.SearchHistoryEntity;
import com.garravio.mallcoo.entity.SearchTipShopApiEntity;
import com.garravio.mallcoo.shop.v3.model.TasksDataSource;
import com.garravio.mallcoo.util.Constant;
import com.garravio.mallcoo.util.http.GsonRequest;
import com.garravio.mallcoo.util.http.ResponseHandler;
import com.garravio.mallcoo.util.http.RestUtil;
import com.android.volley.Request;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.LinkedList;
import java.util.Map;

/**
 * 搜索历史存 SharedPreferences
 */
public class SearchDataSource implements TasksDataSource {
	private static final String PREFERENCE_NAME = "search_history";
	private static final String PREFERENCE_CONTENT_NAME = "history";
	private SharedPreferences sharedPreferences;
	private Gson mGson = new Gson();

	public SearchDataSource(Context context) {
		sharedPreferences = context.getSharedPreferences(PREFERENCE_NAME,
				Context.MODE_PRIVATE);
	}

	public void add(SearchHistoryEntity history) {
		LinkedList<SearchHistoryEntity> dataList = getHistory();

		// Removes every entry equal to the new one, so a repeated search moves to the front
		// instead of appearing twice; the i-- keeps the loop from skipping the element that shifts
		// into the removed slot.
		for (int i = 0; i < dataList.size(); i++) {
			if (dataList.get(i).equals(history)) {
				dataList.remove(i--);
			}
		}
		// Drops the oldest (last) entries while more than nine remain, so at most ten are kept
		// after addFirst.
		while (dataList.size() > 9) {
			dataList.removeLast();
		}
		// Newest first: index 0 is the latest search, so trimming from the end drops the oldest.
		dataList.addFirst(history);

		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString(PREFERENCE_CONTENT_NAME, mGson.toJson(dataList));
		// commit writes synchronously and finishes before add returns.
		editor.commit();
	}

	private String getOld() {
		return sharedPreferences.getString(PREFERENCE_CONTENT_NAME, "");
	}

	public LinkedList<SearchHistoryEntity> getHistory() {
		LinkedList<SearchHistoryEntity> dataList = mGson.fromJson(
				getOld(),
				new TypeToken<LinkedList<SearchHistoryEntity>>() {
				}.getType());
		// Gson yields null when nothing has been stored yet, so callers always get a list they can
		// iterate without a null check.
		if (dataList == null) {
			dataList = new LinkedList<>();
		}
		return dataList;
	}

	public void cleanHistory() {
		SharedPreferences.Editor editor = sharedPreferences.edit();
		// clear() wipes every key in this preferences file, not just the history entry.
		editor.clear();
		editor.commit();
	}

	public void getTip(String name, ResponseHandler<SearchTipShopApiEntity> responseHandler) {
		Map<String, String> map = new ArrayMap<String, String>();
		// Sends the typed name with a fixed ps value of 10; the response goes straight to the
		// caller's handler.
		map.put("ps", "10");
		map.put("n", name);
		GsonRequest request = new GsonRequest.Builder()
				.needSystemParams()
				.params(map)
				.url(Constant.SHOPSUGGEST)
				.build();
		request.setResponseHandler(responseHandler);
		excute(request);

	}

	@Override
	public void excute(Request<?> request) {
		// The tag lets cancel() drop this instance's pending requests by tag.
		request.setTag(this);
		RestUtil.getInstance().excute(request);
	}


	@Override
	public void cancel() {
		RestUtil.getInstance().cancelByTag(this);
	}

}
