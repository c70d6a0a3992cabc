/*
 * Sends the fruit count request and the paged fruit record request through one private post
 * helper. The helper builds a GsonRequest with the system parameters and the caller's handler,
 * then hands it to the shared RestUtil tagged with this instance. Tagging by instance lets cancel
 * ask RestUtil to cancel by that same tag.
 */
package com.garravio.mallcoo.wxc.model;

import com.android.volley.Request;
import com.garravio.mallcoo.entity.CardBonusApiEntity;
import com.garravio.mallcoo.entity.FruitDateApiEntity;
import com.garravio.mallcoo.shop.v3.model.TasksDataSource;
import com.garravio.mallcoo.util.Constant;
import com.garravio.mallcoo.util.http.GsonRequest;
import com.garravio.mallcoo.util.http.ResponseHandler;
import com.garravio.mallcoo.util.http.RestUtil;

import java.util.HashMap;

/**
 * 象果数量和象果记录
 */
public class FruitDataSource implements TasksDataSource {

    public void getBaseInfo(ResponseHandler<CardBonusApiEntity> handler) {
        post(Constant.FRUIT_INFO, new HashMap<String, String>(), handler);
    }

    /**
     * Pages count from 1.
     */
    public void getFruitList(int page, int pagerSize, ResponseHandler<FruitDateApiEntity> handler) {
        HashMap<String, String> params = new HashMap<String, String>();
        // Both numbers go as strings under "pi" and "ps", so page 2 of size 10 sends pi=2 and
        // ps=10.
        params.put("pi", page + "");
        params.put("ps", pagerSize + "");
        post(Constant.FRUIT_LIST, params, handler);
    }

    private void post(String url, HashMap<String, String> params, ResponseHandler<?> handler) {
        GsonRequest request = new GsonRequest.Builder().needSystemParams()
                .params(params).url(url).build();
        request.setResponseHandler(handler);
        excute(request);
    }

    @Override
    public void excute(Request<?> request) {
        request.setTag(this);
        RestUtil.getInstance().excute(request);
    }

    @Override
    public void cancel() {
        RestUtil.getInstance().cancelByTag(this);
    }
}
