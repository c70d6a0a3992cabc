/*
 * Shows the groupon web page, with the id taken from the intent's "gid" extra; a missing extra
 * asks for id=0.
 */
package com.garravio.mallcoo.groupon;

import com.garravio.mallcoo.util.Constant;
import com.garravio.mallcoo.webview.NewWebViewActivity;

/**
 * The page of the groupon in "gid".
 */
public class GrouponDetailsActivity extends NewWebViewActivity {

    @Override
    protected String getUrl() {
        return Constant.APP_LAPP_URL + "Groupon/Detail?id=" + getIntent().getIntExtra("gid", 0);
    }
}
