/*
 * Searches promotions by the "keywords" extra, which also becomes the header text. PullToRefresh
 * sends "n" to Constant.PROMOTION_LIST, fills the rows, and returns the view that is added to
 * R.id.lin. A tapped row opens PreferentialDetailsActivityV3 with that row's "id" as "pid".
 */
package com.garravio.mallcoo.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.garravio.mallcoo.R;
import com.garravio.mallcoo.base.BaseActivity;
import com.garravio.mallcoo.preferential.PreferentialDetailsActivityV3;
import com.garravio.mallcoo.shop.ShopListAdapter;
import com.garravio.mallcoo.util.Constant;
import com.garravio.mallcoo.widget.header.Header;
import com.garravio.mallcoo.widget.pull.PullToRefresh;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Promotions whose name contains the "keywords" extra, page by page; a tap opens the promotion.
 */
public class PromotionListSearchActivity extends BaseActivity {

    /**
     * Shared by the adapter and the click handler. onDataLoaded may swap it for the list that was
     * loaded.
     */
    private ArrayList<JSONObject> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);
        String keywords = getIntent().getStringExtra("keywords");
        ((Header) findViewById(R.id.header)).setHeaderText(keywords);
        Map<String, String> map = new HashMap<String, String>();
        map.put("n", keywords);
        // Made before getView so that the same list object goes to both PullToRefresh and the
        // adapter.
        list = new ArrayList<>();
        View v = new PullToRefresh(this).getView(Constant.PROMOTION_LIST, map, list, new ShopListAdapter(this, list), new PullToRefresh.IPullToRefreshListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(PromotionListSearchActivity.this, PreferentialDetailsActivityV3.class);
                // optInt gives 0 when the row has no "id".
                intent.putExtra("pid", list.get(position).optInt("id"));
                startActivity(intent);
            }

            @Override
            public void onDataLoaded(JSONObject jsonObject, ArrayList<JSONObject> mArrayList) {
                // The click handler reads this field at tap time, so positions index whichever
                // list was reported last.
                list = mArrayList;
            }
        });
        ((LinearLayout) findViewById(R.id.lin)).addView(v);
    }
}
