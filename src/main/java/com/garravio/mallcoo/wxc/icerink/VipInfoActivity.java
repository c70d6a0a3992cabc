/*
 * Member query screen: onCreate sets the layout, titles the header, makes the header's left button
 * close the screen, and finds the two McListView lists for base and member info.
 */
package com.garravio.mallcoo.wxc.icerink;

import android.os.Bundle;
import android.view.View;

import com.garravio.mallcoo.R;
import com.garravio.mallcoo.base.BaseActivity;
import com.garravio.mallcoo.widget.header.Header;
import com.garravio.mallcoo.widget.v2.McListView;

/**
 * 缤纷万象 -- 会员查询
 */
public class VipInfoActivity extends BaseActivity {

    private Header mHeader;
    private McListView mListviewBaseInfo;
    private McListView mListviewVipInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_activity_ice_vip_info);
        mHeader = (Header) findViewById(R.id.header);
        mHeader.setHeaderText("会员查询");
        // finish returns to the screen that started this one, for example IceRinkActivity when the
        // user opened it from the VIP row.
        mHeader.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mListviewBaseInfo = (McListView) findViewById(R.id.listview_base_info);
        mListviewVipInfo = (McListView) findViewById(R.id.listview_vip_info);
    }
}
