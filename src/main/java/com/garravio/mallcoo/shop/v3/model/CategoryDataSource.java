/*
 * Returns an unsent category-list request with the system params, an empty param map and the given
 * handler attached. It sets no tag, so no cancel by tag reaches it until the caller tags it.
 */
package com.garravio.mallcoo.shop.v3.model;

import com.garravio.mallcoo.entity.CategoryListEntity;
import com.garravio.mallcoo.util.Constant;
import com.garravio.mallcoo.util.http.GsonRequest;
import com.garravio.mallcoo.util.http.ResponseHandler;

import java.util.HashMap;

/**
 * Builds the category request; the caller tags and executes it.
 */
public class CategoryDataSource {

    public GsonRequest getData(ResponseHandler<CategoryListEntity> handler) {
        GsonRequest request = new GsonRequest.Builder().needSystemParams()
                .params(new HashMap<String, String>()).url(Constant.CATEGORY_LIST).build();
        request.setResponseHandler(handler);
        return request;
    }
}
