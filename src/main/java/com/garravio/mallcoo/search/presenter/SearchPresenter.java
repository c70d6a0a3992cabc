/*
 * Connects SearchView to SearchDataSource: it loads, records and clears history, and fetches
 * suggestions for typed text. attachView must run before any method that touches searchView, or
 * those calls fail on a null view.
 */
package com.garravio.mallcoo.search.presenter;

import android.content.Context;

import com.garravio.mallcoo.entity.SearchHistoryEntity;
import com.garravio.mallcoo.entity.SearchTipShopApiEntity;
import com.garravio.mallcoo.search.model.SearchDataSource;
import com.garravio.mallcoo.search.view.SearchView;
import com.garravio.mallcoo.shop.v3.presenter.Presenter;
import com.garravio.mallcoo.shop.v3.views.View;
import com.garravio.mallcoo.util.http.ResponseHandler;

import java.util.LinkedList;
import java.util.List;

public class SearchPresenter implements Presenter {
	private SearchView searchView;
	private SearchDataSource dataSource;

	public SearchPresenter(Context context) {
		dataSource = new SearchDataSource(context);
	}

	public void clearHistory() {
		dataSource.cleanHistory();
		// The view is told to clear after the stored data is gone, so what it shows matches what
		// is stored.
		searchView.clear();
	}

	public void getHistory() {
		LinkedList<SearchHistoryEntity> dataLists = dataSource.getHistory();
		// An empty history leaves the view as it is instead of showing an empty list.
		if (dataLists != null && !dataLists.isEmpty()) {
			searchView.showHistory(dataLists);
		}
	}

	public void addRecord(String history, String location) {
		SearchHistoryEntity entity = new SearchHistoryEntity();
		entity.setHistory(history);
		entity.setLocation(location);
		dataSource.add(entity);
	}

	/**
	 * 获取联想
	 *
	 * @param name
	 */
	public void getTip(String name) {
		dataSource.getTip(name, new ResponseHandler<SearchTipShopApiEntity>() {
			@Override
			public void onResponse(SearchTipShopApiEntity response) {
				// Only responses with an m value of 1 and a non-empty list reach the view;
				// anything else leaves the earlier tips shown.
				if (response.getM() == 1) {
					List<SearchTipShopApiEntity.SearchTipShopEntity> dataLists = response.getD();
					if (dataLists != null && !dataLists.isEmpty()) {
						searchView.showTip(dataLists);
					}
				}
			}
		});
	}

	@Override
	public void onStart() {
		// Cancels any suggestion request still pending from this data source each time the screen
		// starts.
		dataSource.cancel();
	}


	@Override
	public void onCreate() {
	}

	@Override
	public void onStop() {

	}

	@Override
	public void onPause() {

	}

	@Override
	public void attachView(View view) {
		searchView = (SearchView) view;
	}
}
