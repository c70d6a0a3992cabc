/*
 * Shows the promotion web page, with the id taken from the intent's "pid" extra; a missing extra
 * asks for id=0.
 */
package com.garravio.mallcoo.preferential;

import com.garravio.mallcoo.util.Constant;
import com.garravio.mallcoo.webview.NewWebViewActivity;

/**
 * The page of the promotion in "pid".
 */
public class PreferentialDetailsActivityV3 extends NewWebViewActivity {

    @Override
    protected String getUrl() {
        return Constant.APP_LAPP_URL + "Promotion/Detail?id=" + getIntent().getIntExtra("pid", 0);
    }
}
