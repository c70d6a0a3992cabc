/*
 * Shows saved search-history entries as list rows built from item_view_search_history, with the
 * searched text and its location in two text views.
 */
package com.garravio.mallcoo.search.adapter;

import android.content.Context;

import com.garravio.mallcoo.R;
import com.garravio.mallcoo.entity.SearchHistoryEntity;
import com.garravio.mallcoo.util.adapter.BaseAdapterHelper;
import com.garravio.mallcoo.util.adapter.QuickAdapter;

/**
 * 搜索历史
 *
 */
public class SearchHistoryAdapter extends QuickAdapter<SearchHistoryEntity> {
	public SearchHistoryAdapter(Context context) {
		super(context, R.layout.item_view_search_history);
	}

	@Override
	protected void convert(BaseAdapterHelper helper, SearchHistoryEntity item) {
		// The QuickAdapter calls convert once for each row it shows, so each entry's fields land
		// in that row's own views.
		helper.setText(R.id.textView_history, item.getHistory());
		helper.setText(R.id.textView_localtion, item.getLocation());
	}

}
