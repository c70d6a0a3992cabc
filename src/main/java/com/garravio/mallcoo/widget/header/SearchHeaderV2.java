package com.garravio.mallcoo.widget.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garravio.mallcoo.R;

/**
 * Search bar: back on the left, the input box (new_edit) or its text (new_text) in the middle, the
 * search button (search_right_text) and a right view (search_right) on the right.
 */
public class SearchHeaderV2 extends LinearLayout {

    public interface SearchClickLinstener {
        void callback();
    }

    private TextView mText;

    public SearchHeaderV2(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_search_header_v2, this, true);
        mText = (TextView) findViewById(R.id.new_text);
    }

    public void setSearchText(String text) {
        mText.setText(text);
    }

    public void setLeftClickListener(View.OnClickListener listener) {
        findViewById(R.id.new_back).setOnClickListener(listener);
    }

    public void setRightClickListener(View.OnClickListener listener) {
        findViewById(R.id.search_right).setOnClickListener(listener);
    }

    /**
     * Called when the search text (new_text) is tapped.
     */
    public void setSearchClickListener(final SearchClickLinstener listener) {
        mText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.callback();
            }
        });
    }
}
