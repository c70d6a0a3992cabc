/*
 * Shows food search results: it puts the "keywords" extra in the header and hands it to a
 * FoodListBottomFragmentV2 placed in R.id.lin.
 */
package com.garravio.mallcoo.search;

import android.os.Bundle;

import com.garravio.mallcoo.R;
import com.garravio.mallcoo.base.BaseActivity;
import com.garravio.mallcoo.food.FoodListBottomFragmentV2;
import com.garravio.mallcoo.widget.header.Header;

/**
 * Food results for the "keywords" extra: the food list filtered by those keywords.
 */
public class FoodListSearchActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);
        String keywords = getIntent().getStringExtra("keywords");
        ((Header) findViewById(R.id.header)).setHeaderText(keywords);
        // This constructor leaves takesQueue false, so every matching food shop is listed. The
        // scroll callbacks are left empty because this fragment does not call them.
        FoodListBottomFragmentV2 fragment = new FoodListBottomFragmentV2(keywords,
                getIntent().getBooleanExtra("isFromSearch", false),
                new FoodListBottomFragmentV2.IListViewScrollV2() {
                    @Override
                    public void onListViewScroll(int flag) {
                    }

                    @Override
                    public void onTopListener() {
                    }
                });
        // replace puts this list in place of any fragment already in R.id.lin.
        getSupportFragmentManager().beginTransaction().replace(R.id.lin, fragment).commit();
    }
}
