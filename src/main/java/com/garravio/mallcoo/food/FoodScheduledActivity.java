package com.garravio.mallcoo.food;

import com.garravio.mallcoo.util.Constant;
import com.garravio.mallcoo.webview.NewWebViewActivity;

/**
 * The booking page of the shop in "sid".
 */
public class FoodScheduledActivity extends NewWebViewActivity {

    @Override
    protected String getUrl() {
        return Constant.APP_LAPP_URL + "Food/Booking?shopid=" + getIntent().getIntExtra("sid", 0);
    }
}
