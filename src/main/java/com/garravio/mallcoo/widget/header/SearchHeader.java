/*
 * Wraps the inflated search bar so screens can set its texts, visibilities and click handlers
 * without looking up ids. The constructor inflates the layout into this vertical LinearLayout and
 * keeps the back view, the search text and the right text. The voice button and the bottom line
 * are looked up each time they are used. Search and voice taps reach the screen through one-method
 * callback interfaces rather than as OnClickListeners.
 */
package com.garravio.mallcoo.widget.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garravio.mallcoo.R;

/**
 * The search bar over the shop lists: back on the left (new_back), the search text (a tap calls
 * the search callback), a voice button, a text button on the right (search_right) and a bottom
 * line.
 */
public class SearchHeader extends LinearLayout {

    private final View back;
    private final TextView searchText;
    private final TextView right;

    public SearchHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Vertical, so the views inflated into this layout stack top to bottom.
        setOrientation(VERTICAL);
        inflate(context, R.layout.view_search_header, this);
        back = findViewById(R.id.new_back);
        searchText = (TextView) findViewById(R.id.search_header_text);
        right = (TextView) findViewById(R.id.search_right);
    }

    /**
     * Takes View.VISIBLE, INVISIBLE or GONE, as setVisibility does.
     */
    public void setRightVisibility(int visibility) {
        right.setVisibility(visibility);
    }

    public void setLeftVisibility(int visibility) {
        back.setVisibility(visibility);
    }

    public void setSearchText(String text) {
        searchText.setText(text);
    }

    public void setSearchText(int resId) {
        searchText.setText(resId);
    }

    public void setRightText(String text) {
        right.setText(text);
    }

    /**
     * No method here makes the line visible again.
     */
    public void setLineGone() {
        findViewById(R.id.search_header_line).setVisibility(GONE);
    }

    public void setLeftClickListener(OnClickListener listener) {
        back.setOnClickListener(listener);
    }

    public void setRightClickListener(OnClickListener listener) {
        right.setOnClickListener(listener);
    }

    /**
     * The search text holds one click handler, so each call replaces the one set before.
     */
    public void setSearchClickListener(final searchClickLinstener listener) {
        searchText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.callback();
            }
        });
    }

    /**
     * The voice view is found again on each call, and each call replaces its earlier click
     * handler.
     */
    public void setVoiceClickListener(final voiceClickLinstener listener) {
        findViewById(R.id.search_header_voice).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.callback();
            }
        });
    }

    public interface searchClickLinstener {
        void callback();
    }

    public interface voiceClickLinstener {
        void callback();
    }
}
