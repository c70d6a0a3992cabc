package com.garravio.mallcoo.wxc;

import com.garravio.mallcoo.util.Constant;
import com.garravio.mallcoo.webview.NewWebViewActivity;

/**
 * 象果兑换：the exchange page of the mall's web app.
 */
public class FruitExchangeActivity extends NewWebViewActivity {
    @Override
    protected String getUrl() {
        return Constant.APP_LAPP_URL + "Fruit/Exchange";
    }
}
