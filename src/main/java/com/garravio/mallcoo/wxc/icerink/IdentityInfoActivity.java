/*
 * Identity screen: onCreate sets the layout, finds the header and the identity list, and appends a
 * footer view below the list rows.
 */
package com.garravio.mallcoo.wxc.icerink;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.garravio.mallcoo.R;
import com.garravio.mallcoo.base.BaseActivity;
import com.garravio.mallcoo.widget.header.Header;

public class IdentityInfoActivity extends BaseActivity {
    private Header mHeader;
    private ListView mListviewIdentityInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_activity_identity);
        mHeader = (Header) findViewById(R.id.header);
        mListviewIdentityInfo = (ListView) findViewById(R.id.listview_identity);
        // Inflated with a null parent and attachToRoot false, so the view is still detached and
        // addFooterView can attach it to the list.
        View v = getLayoutInflater().inflate(R.layout.a_view_ice_identity_footer, null, false);
        mListviewIdentityInfo.addFooterView(v);
    }
}
