package com.garravio.mallcoo.food;

import com.garravio.mallcoo.util.Constant;
import com.garravio.mallcoo.webview.NewWebViewActivity;

/**
 * The menu page of the shop in "sid".
 */
public class FoodMenuActivityV2 extends NewWebViewActivity {

    @Override
    protected String getUrl() {
        return Constant.APP_LAPP_URL + "Food/Menu?shopid=" + getIntent().getIntExtra("sid", 0);
    }
}
