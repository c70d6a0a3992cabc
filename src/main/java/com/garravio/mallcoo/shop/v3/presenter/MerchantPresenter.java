/*
 * Loads the header config and pages of merchants for a MerchantListView. refreshData is loadMore
 * with page 1. Before loadMore sends a request, it cancels the previous list request, and the page
 * number captured by the handler decides whether rows are replaced or appended. Every request goes
 * through excute, which tags it with this presenter, so onStop cancels the config request and any
 * list request together.
 */
package com.garravio.mallcoo.shop.v3.presenter;

import com.garravio.mallcoo.entity.MerchantEntity;
import com.garravio.mallcoo.entity.ShopListConfigDataApiEntity;
import com.garravio.mallcoo.shop.v3.views.MerchantListView;
import com.garravio.mallcoo.shop.v3.views.View;
import com.garravio.mallcoo.util.Constant;
import com.garravio.mallcoo.util.http.GsonRequest;
import com.garravio.mallcoo.util.http.ResponseHandler;
import com.garravio.mallcoo.util.http.RestUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads the merchant list (ten a page) and the header config into a MerchantListView.
 */
public class MerchantPresenter implements Presenter {
    /**
     * Sent as "ps" with every page request; the page number goes separately as "pi".
     */
    private static final int PAGER_SIZE = 10;
    private MerchantListView view;
    /** The last list request; a new one replaces it, so a stale page never lands on a new filter. */
    private GsonRequest listRequest;

    @Override
    public void attachView(View v) {
        view = (MerchantListView) v;
    }

    public void getConfig() {
        excute(Constant.SHOP_LIST_CONFIG, new HashMap<String, String>(),
                new ResponseHandler<ShopListConfigDataApiEntity>() {
                    @Override
                    public void onResponse(ShopListConfigDataApiEntity response) {
                        // Only a reply with m equal to 1 builds the header; any other code is
                        // ignored and the view is not told.
                        if (response.getM() == 1) {
                            view.addHeaderView(response.getD().getTl(), response.getD().getKl());
                        }
                    }
                });
    }

    public void refreshData(int blockId, int isIndoor, double indoorX, double indoorY, String indoorcf,
                            String sequenceTag, String floorTag, String categoryTag, String searchTag) {
        loadMore(1, blockId, isIndoor, indoorX, indoorY, indoorcf, sequenceTag, floorTag, categoryTag, searchTag);
    }

    /**
     * Page 1 replaces the rows (showRefreshData), any later page is appended (showMoreData).
     */
    public void loadMore(final int page, int blockId, int isIndoor, double indoorX, double indoorY, String indoorcf,
                         String sequenceTag, String floorTag, String categoryTag, String searchTag) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("pi", page + "");
        params.put("ps", PAGER_SIZE + "");
        params.put("bid", blockId + "");
        params.put("ii", isIndoor + "");
        // The doubles go as Java's decimal text, e.g. 12.5 becomes "12.5" and 3 becomes "3.0".
        params.put("x", indoorX + "");
        params.put("y", indoorY + "");
        // The string tags are put as given; HashMap accepts a null tag as a null value.
        params.put("cf", indoorcf);
        params.put("st", sequenceTag);
        params.put("fid", floorTag);
        params.put("cid", categoryTag);
        params.put("n", searchTag);
        // Cancelling first means only the newest filter's reply can reach the view.
        if (listRequest != null) {
            listRequest.cancel();
        }
        listRequest = excute(Constant.MERCHANT_LIST, params, new ResponseHandler<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // optInt gives 0 when "m" is missing, so such a reply is dropped the same way as a
                // failure code.
                if (response.optInt("m") != 1) {
                    return;
                }
                // The "d" array is turned back into text and parsed by Gson into MerchantEntity
                // objects through the TypeToken's generic list type.
                List<MerchantEntity> list = new Gson().fromJson(response.optJSONArray("d").toString(),
                        new TypeToken<List<MerchantEntity>>() {}.getType());
                // page is final and captured per request, so this handler always acts on the page
                // its own request asked for.
                if (page == 1) {
                    view.showRefreshData(list);
                } else {
                    view.showMoreData(list);
                }
            }
        });
    }

    /**
     * Returns the sent request so loadMore can keep it for the next cancel; getConfig ignores the
     * result.
     */
    private GsonRequest excute(String url, Map<String, String> params, ResponseHandler<?> handler) {
        GsonRequest request = new GsonRequest.Builder().needSystemParams().params(params).url(url).build();
        request.setResponseHandler(handler);
        // Tagged with this presenter, so onStop drops whatever is still pending.
        request.setTag(this);
        RestUtil.getInstance().excute(request);
        return request;
    }

    @Override
    public void onStop() {
        RestUtil.getInstance().cancelByTag(this);
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onPause() {
    }
}
