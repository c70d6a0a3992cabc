/*
 * QuickAdapter that fills each a_item_view_xg_deatil row from one entity: getN fills the shop-name
 * view, getD the date, getM the count with a leading plus and the 象果 unit (5 shows +5象果), and getP
 * the goods view with a leading plus.
 */
package com.garravio.mallcoo.wxc.adapter;

import android.content.Context;

import com.garravio.mallcoo.R;
import com.garravio.mallcoo.entity.FruitDateApiEntity;
import com.garravio.mallcoo.util.adapter.BaseAdapterHelper;
import com.garravio.mallcoo.util.adapter.QuickAdapter;

/**
 * 水果时间列表
 */
public class FruitDateAdapter extends QuickAdapter<FruitDateApiEntity.FruitDateEntity> {
    public FruitDateAdapter(Context context) {
        super(context, R.layout.a_item_view_xg_deatil);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, FruitDateApiEntity.FruitDateEntity item) {
        helper.setText(R.id.textView_shop_name, item.getN());
        helper.setText(R.id.textView_date, item.getD());
        helper.setText(R.id.textView_count, "+" + item.getM() + "象果");
        helper.setText(R.id.textView_goods, "+" + item.getP());
    }
}
