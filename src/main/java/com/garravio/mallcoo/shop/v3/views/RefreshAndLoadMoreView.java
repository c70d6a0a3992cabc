package com.garravio.mallcoo.shop.v3.views;

import java.util.List;

/**
 * A paged list: the first page replaces the rows, later pages are appended.
 */
public interface RefreshAndLoadMoreView<T> extends View {
	void showError();

	void showLoading();

	void showMoreData(List<T> dataList);

	void showRefreshData(List<T> dataList);
}
