/*
 * Course query screen: onCreate sets the a_activity_course_info layout, titles the header, and
 * finds two list views, an arrow image and four text views for week, coach, date and time.
 */
package com.garravio.mallcoo.wxc.icerink;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.garravio.mallcoo.R;
import com.garravio.mallcoo.base.BaseActivity;
import com.garravio.mallcoo.widget.header.Header;

public class CourseActivity extends BaseActivity {
    private Header mHeader;
    private ListView mListViewBaseInfo;
    private ListView mListViewCourse;
    private ImageView mImageViewArrow;
    private TextView mTextViewWeek;
    private TextView mTextViewCoach;
    private TextView mTextViewDate;
    private TextView mTextViewTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_activity_course_info);
        mHeader = (Header) findViewById(R.id.header);
        // Same title text as IceRinkActivity, which opens this screen from its course query row.
        mHeader.setHeaderText("缤纷万象");
        mListViewBaseInfo = (ListView) findViewById(R.id.listView_baseInfo);
        mListViewCourse = (ListView) findViewById(R.id.listView_course);
        mImageViewArrow = (ImageView) findViewById(R.id.imageView_arrow);
        mTextViewWeek = (TextView) findViewById(R.id.textView_week);
        mTextViewCoach = (TextView) findViewById(R.id.textView_coach);
        mTextViewDate = (TextView) findViewById(R.id.textView_date);
        mTextViewTime = (TextView) findViewById(R.id.textView_time);
    }
}
