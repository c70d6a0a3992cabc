/*
 * Drives a paged shop list. getView stores the url, the base params, the caller's rows and
 * adapter, wires the list's pull and last-item callbacks to load, and asks for page 1. load sends
 * one request at a time. Its reply fills the shared rows, updates page and hasMore, refreshes the
 * adapter and hands the reply to the listener.
 */
package com.garravio.mallcoo.widget.pull;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.volley.VolleyError;
import com.garravio.mallcoo.shop.ShopListAdapter;
import com.garravio.mallcoo.util.http.GsonRequest;
import com.garravio.mallcoo.util.http.ResponseHandler;
import com.garravio.mallcoo.util.http.RestUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * A JSON list loaded page by page ("pi" from 1, "ps" 10) from one url. The rows of each reply's
 * "d" are appended to the caller's list; a page shorter than 10 ends paging, and a pull reloads
 * page 1 in place of all rows. One request runs at a time.
 */
public class PullToRefresh {

    /**
     * Sent as "ps" and compared with the reply's row count: 10 rows back means another page may
     * exist, 9 means none.
     */
    private static final int PAGE_SIZE = 10;

    private final Activity activity;
    private String url;
    private Map<String, String> params;
    private ArrayList<JSONObject> rows;
    private ShopListAdapter adapter;
    private IPullToRefreshListener listener;
    private PullToRefreshListView listView;
    private int page;
    private boolean hasMore;
    /**
     * True while a request is in flight; a pull or a scroll to the end during that time is
     * dropped, not queued.
     */
    private boolean loading;

    public PullToRefresh(Activity activity) {
        this.activity = activity;
    }

    public View getView(String url, Map<String, String> params, ArrayList<JSONObject> rows, ShopListAdapter adapter,
            IPullToRefreshListener listener) {
        this.url = url;
        this.params = params;
        this.rows = rows;
        this.adapter = adapter;
        this.listener = listener;
        listView = new PullToRefreshListView(activity);
        final ListView list = listView.getRefreshableView();
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Header rows come first in the ListView, so the index into rows is shifted back.
                PullToRefresh.this.listener.onItemClick(parent, view, position - list.getHeaderViewsCount(), id);
            }
        });
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
            @Override
            public void onRefresh() {
                load(1);
            }
        });
        listView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                // After a short page hasMore is false, so reaching the end sends nothing until a
                // pull reloads page 1.
                if (hasMore) {
                    load(page + 1);
                }
            }
        });
        load(1);
        return listView;
    }

    private void load(final int pi) {
        if (loading) {
            return;
        }
        loading = true;
        // Copies the base params so "pi" and "ps" never go into the caller's map; params must not
        // be null, since the HashMap copy constructor reads it.
        Map<String, String> map = new HashMap<String, String>(params);
        map.put("pi", String.valueOf(pi));
        map.put("ps", String.valueOf(PAGE_SIZE));
        GsonRequest request = new GsonRequest.Builder().needSystemParams().params(map).url(url).build();
        request.setResponseHandler(new ResponseHandler<JSONObject>() {
            @Override
            public void onResponse(JSONObject json) {
                loading = false;
                listView.onRefreshComplete();
                // Rows are cleared only once the reply arrives, so the old list stays on screen
                // during a refresh.
                if (pi == 1) {
                    rows.clear();
                }
                JSONArray d = json.optJSONArray("d");
                // A reply without a "d" array counts as zero rows, which also ends paging.
                int n = d == null ? 0 : d.length();
                for (int i = 0; i < n; i++) {
                    rows.add(d.optJSONObject(i));
                }
                page = pi;
                // For example, 10 rows for page 2 set page to 2 and hasMore to true, so the end
                // asks for page 3; 7 rows stop paging.
                hasMore = n >= PAGE_SIZE;
                adapter.notifyDataSetChanged();
                listener.onDataLoaded(json, rows);
            }

            @Override
            public void onError(VolleyError error, String message) {
                // Resetting both flags lets the next pull or scroll to the end try again, while
                // page and rows keep their values.
                loading = false;
                listView.onRefreshComplete();
            }
        });
        RestUtil.getInstance().excute(request);
    }

    public interface IPullToRefreshListener {
        void onItemClick(AdapterView<?> parent, View view, int position, long id);

        void onDataLoaded(JSONObject json, ArrayList<JSONObject> rows);
    }
}
