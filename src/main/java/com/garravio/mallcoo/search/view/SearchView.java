/*
 * Callbacks the search presenter uses to show history, show suggestions, and empty the displayed
 * history.
 */
package com.garravio.mallcoo.search.view;

import com.garravio.mallcoo.entity.SearchHistoryEntity;
import com.garravio.mallcoo.entity.SearchTipShopApiEntity;
import com.garravio.mallcoo.shop.v3.views.View;

import java.util.List;

public interface SearchView extends View {
	void showHistory(List<SearchHistoryEntity> datasource);

	void showTip(List<SearchTipShopApiEntity.SearchTipShopEntity> dataLists);

	void clear();
}
