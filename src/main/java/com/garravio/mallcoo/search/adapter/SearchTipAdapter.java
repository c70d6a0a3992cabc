/*
 * Shows shop suggestions as list rows built from item_view_search_tip: the shop's name, a second
 * label, and a location line.
 */
package com.garravio.mallcoo.search.adapter;

import android.content.Context;

import com.garravio.mallcoo.R;
import com.garravio.mallcoo.entity.SearchTipShopApiEntity;
import com.garravio.mallcoo.util.adapter.BaseAdapterHelper;
import com.garravio.mallcoo.util.adapter.QuickAdapter;

/**
 * 搜索提示
 *
 */
public class SearchTipAdapter extends QuickAdapter<SearchTipShopApiEntity.SearchTipShopEntity> {
	public SearchTipAdapter(Context context) {
		super(context, R.layout.item_view_search_tip);
	}

	@Override
	protected void convert(BaseAdapterHelper helper, SearchTipShopApiEntity.SearchTipShopEntity item) {
		helper.setText(R.id.textView_name, item.getN());
		helper.setText(R.id.textView_type, item.getCn());
		// The location line joins two fields with two spaces; string concatenation prints "null"
		// for a null field instead of failing.
		helper.setText(R.id.textView_location, item.getBn() + "  " + item.getF());
	}
}
