/*
 * Sends the requests of one shop's detail screen. Each public method picks an address and at most
 * one extra parameter and passes them to post, which adds the shop id, attaches the handler and
 * sends through excute. Every request is tagged with this instance, so one cancel call drops all
 * of its pending requests at once.
 */
package com.garravio.mallcoo.shop.v3.model;

import com.garravio.mallcoo.entity.CardAndPromotionApiEntity;
import com.garravio.mallcoo.entity.NewProductApiEntity;
import com.garravio.mallcoo.entity.ShopDeatilApiEntity;
import com.garravio.mallcoo.util.Constant;
import com.garravio.mallcoo.util.http.GsonRequest;
import com.garravio.mallcoo.util.http.ResponseHandler;
import com.garravio.mallcoo.util.http.RestUtil;
import com.android.volley.Request;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Requests of one shop's screen; each sends the shop id as "sid".
 */
public class ShopDeatilDataSource implements TasksDataSource {
    /**
     * Fixed at construction, so every request from one instance concerns the same shop.
     */
    private int shopId;

    public ShopDeatilDataSource(int shopId) {
        this.shopId = shopId;
    }

    public void getShopBaseInfo(ResponseHandler<ShopDeatilApiEntity> handler) {
        post(Constant.SHOP_DETAIL, null, null, handler);
    }

    public void getCardAndPromotions(ResponseHandler<CardAndPromotionApiEntity> handler) {
        post(Constant.CARD_PROMOTION, null, null, handler);
    }

    public void getNewProducts(ResponseHandler<NewProductApiEntity> handler) {
        post(Constant.NEW_PRODUCTS, null, null, handler);
    }

    /** l is "1" to like, "0" to unlike. */
    public void likeShop(String l, ResponseHandler<JSONObject> handler) {
        post(Constant.LIKE_SHOP, "l", l, handler);
    }

    /** f is "1" to favourite, "0" to remove it. */
    public void favShop(String f, ResponseHandler<JSONObject> handler) {
        post(Constant.FAV_SHOP, "f", f, handler);
    }

    /**
     * For example, likeShop("1") on an instance built for shop 42 sends sid "42" and l "1" to the
     * like address, while getShopBaseInfo sends sid alone.
     */
    private void post(String url, String key, String value, ResponseHandler<?> handler) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("sid", shopId + "");
        // A null key means there is no extra parameter; the three plain loaders pass null for both
        // key and value.
        if (key != null) {
            params.put(key, value);
        }
        GsonRequest request = new GsonRequest.Builder().needSystemParams()
                .params(params).url(url).build();
        request.setResponseHandler(handler);
        excute(request);
    }

    @Override
    public void excute(Request<?> request) {
        // The tag is this instance, which is what cancel matches on.
        request.setTag(this);
        RestUtil.getInstance().excute(request);
    }

    @Override
    public void cancel() {
        RestUtil.getInstance().cancelByTag(this);
    }
}
