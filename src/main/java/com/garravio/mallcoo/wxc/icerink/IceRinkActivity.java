/*
 * Entry screen of the rink section: onCreate sets the layout and header title, finds the
 * consultation rows, the cover image and three query rows, and gives the query rows one shared
 * listener that starts the matching detail activity.
 */
package com.garravio.mallcoo.wxc.icerink;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garravio.mallcoo.R;
import com.garravio.mallcoo.base.BaseActivity;
import com.garravio.mallcoo.widget.header.Header;
import com.garravio.mallcoo.widget.v2.McImageView;

public class IceRinkActivity extends BaseActivity{
    private Header mHeader;
    private View mLinearLayoutConsultation;
    private View mLinearLayoutOnlineConsultation;
    private McImageView mImageViewCover;
    private View mLinearLayoutIdentityQuery;
    private View mLinearLayoutCourseQuery;
    private View mLinearLayoutVipQuery;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_ice_rink_activity);
        mHeader = (Header) findViewById(R.id.header);
        mHeader.setHeaderText("缤纷万象");
        mLinearLayoutConsultation = findViewById(R.id.linearLayout_consultation);
        mLinearLayoutOnlineConsultation = findViewById(R.id.linearLayout_online_consultation);
        mImageViewCover = (McImageView) findViewById(R.id.imageView_cover);
        mLinearLayoutIdentityQuery = findViewById(R.id.linearLayout_identity_query);
        mLinearLayoutCourseQuery = findViewById(R.id.linearLayout_course_query);
        mLinearLayoutVipQuery = findViewById(R.id.linearLayout_vip_query);
        // Each query row opens its screen.
        View.OnClickListener query = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rows are told apart by view identity: the identity row opens
                // IdentityInfoActivity, the course row opens CourseActivity, and any other view
                // falls through to VipInfoActivity. Here that is the VIP row, but a new row given
                // this listener would also open the VIP screen.
                Class<?> screen = v == mLinearLayoutIdentityQuery ? IdentityInfoActivity.class
                        : v == mLinearLayoutCourseQuery ? CourseActivity.class : VipInfoActivity.class;
                startActivity(new Intent(IceRinkActivity.this, screen));
            }
        };
        mLinearLayoutIdentityQuery.setOnClickListener(query);
        mLinearLayoutCourseQuery.setOnClickListener(query);
        mLinearLayoutVipQuery.setOnClickListener(query);
    }
}
