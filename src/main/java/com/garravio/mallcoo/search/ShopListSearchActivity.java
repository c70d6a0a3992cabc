/*
 * Shows shop search results for the keyword in the "keywords" extra and lets the user start a new
 * shop search. onCreate fills the header and wires its search and voice callbacks back to
 * SearchActivityV2 with type 2, which routes the next search back to this screen. It then builds
 * the result list: getShopList hands a query map, a list and an adapter to PullToRefresh, which
 * supplies the view added to the layout and reports loaded data and item taps through its
 * listener.
 */
package com.garravio.mallcoo.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.garravio.mallcoo.R;
import com.garravio.mallcoo.base.BaseActivity;
import com.garravio.mallcoo.shop.ShopListAdapter;
import com.garravio.mallcoo.util.ConfigUtils;
import com.garravio.mallcoo.util.Constant;
import com.garravio.mallcoo.widget.header.SearchHeader;
import com.garravio.mallcoo.widget.pull.PullToRefresh;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ShopListSearchActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout lin;
    private String searchStr;
    private ArrayList<JSONObject> list;
    private ShopListAdapter mAdapter;
    public SearchHeader mHeader;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_list_search);
        lin = (LinearLayout) findViewById(R.id.lin);
        mHeader = (SearchHeader) findViewById(R.id.header);
        mHeader.setRightVisibility(View.INVISIBLE);
        searchStr = getIntent().getStringExtra("keywords");
        mHeader.setSearchText(searchStr);
        mHeader.setLeftClickListener(this);
        // Reopens the search screen for shops, carrying the current keyword and a shop-specific
        // hint, and finishes so that the new search replaces this screen.
        mHeader.setSearchClickListener(new SearchHeader.searchClickLinstener() {
            @Override
            public void callback() {
                Intent intent = new Intent(ShopListSearchActivity.this, SearchActivityV2.class);
                intent.putExtra("type", 2);
                intent.putExtra("keywords", ShopListSearchActivity.this.searchStr);
                intent.putExtra("hint", ShopListSearchActivity.this.getResources().getString(R.string.shop_listsearch_activity_search_shop_name));
                startActivity(intent);
                finish();
            }
        });
        // Does the same as the search callback, and also adds a "speak" extra set to "open".
        mHeader.setVoiceClickListener(new SearchHeader.voiceClickLinstener() {
            @Override
            public void callback() {
                Intent intent = new Intent(ShopListSearchActivity.this, SearchActivityV2.class);
                intent.putExtra("type", 2);
                intent.putExtra("keywords", ShopListSearchActivity.this.searchStr);
                intent.putExtra("hint", ShopListSearchActivity.this.getResources().getString(R.string.shop_listsearch_activity_search_shop_name));
                intent.putExtra("speak", "open");
                startActivity(intent);
                finish();
            }
        });

        getShopList();

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.new_back) {
            finish();
        }
    }

    private void getShopList() {
        // Query parameters for the shop search; "n" carries the keyword, and "" + searchStr turns
        // a missing keyword into the text "null".
        Map<String, String> map = new HashMap<String, String>();
        map.put("gf", "1");
        map.put("isn", "1");
        map.put("im", "0");
        map.put("n", "" + searchStr);
        map.put("bid", "0");
        // The list and adapter start out empty and are passed to PullToRefresh together with the
        // request map.
        this.list = new ArrayList<>();
        this.mAdapter = new ShopListAdapter(this, this.list);
        View v = new PullToRefresh(this).getView(Constant.SEARCH_SHOPLIST, map, this.list, this.mAdapter, new PullToRefresh.IPullToRefreshListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int shopID = 0;
                try {
                    // Reads the id from the JSON row at the tapped position; if that fails, shopID
                    // stays 0 and the detail screen still opens with 0.
                    shopID = list.get(position).getInt("id");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ConfigUtils.luachShopDatailActivity(ShopListSearchActivity.this, shopID);
            }

            @Override
            public void onDataLoaded(JSONObject jsonObject, ArrayList<JSONObject> mArrayList) {
                // Replaces the field with the list that PullToRefresh reports, so later taps index
                // into the loaded rows.
                ShopListSearchActivity.this.list = mArrayList;
            }

        });

        lin.addView(v);
    }
}
