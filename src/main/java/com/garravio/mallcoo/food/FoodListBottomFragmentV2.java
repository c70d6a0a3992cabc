package com.garravio.mallcoo.food;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.garravio.mallcoo.shop.ShopListAdapter;
import com.garravio.mallcoo.shop.v3.ShopDetailsActivity;
import com.garravio.mallcoo.util.Constant;
import com.garravio.mallcoo.widget.pull.PullToRefresh;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The food shops (category 2) whose name contains the keywords, page by page; optionally only
 * those that take queue numbers. A row opens the shop.
 */
@SuppressLint("ValidFragment")
public class FoodListBottomFragmentV2 extends Fragment {
    private static final String FOOD_CATEGORY = "2";
    private String keywords;
    private boolean takesQueue;
    private ArrayList<JSONObject> rows = new ArrayList<>();

    /**
     * PullToRefresh reports no scrolling, so the scroll listener is never called.
     */
    public FoodListBottomFragmentV2(String keywords, boolean isFromSearch, IListViewScrollV2 listViewScroll) {
        this(keywords, isFromSearch, false, false, listViewScroll);
    }

    /**
     * @param takesQueue true lists only the shops that take queue numbers; the two flags before it
     *                   do not change the list
     */
    public FoodListBottomFragmentV2(String keywords, boolean isFromSearch, boolean unused, boolean takesQueue,
                                    IListViewScrollV2 listViewScroll) {
        this.keywords = keywords;
        this.takesQueue = takesQueue;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("n", keywords);
        params.put("cid", FOOD_CATEGORY);
        if (takesQueue) {
            params.put("q", "1");
        }
        return new PullToRefresh(getActivity()).getView(Constant.SEARCH_SHOPLIST, params, rows,
                new ShopListAdapter(getActivity(), rows), new PullToRefresh.IPullToRefreshListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        JSONObject row = rows.get(position);
                        ShopDetailsActivity.luachShopActivity(getActivity(), row.optInt("id"), row.optInt("t"));
                    }

                    @Override
                    public void onDataLoaded(JSONObject json, ArrayList<JSONObject> list) {
                        rows = list;
                    }
                });
    }

    public interface IListViewScrollV2 {
        void onListViewScroll(int flag);

        void onTopListener();
    }
}
