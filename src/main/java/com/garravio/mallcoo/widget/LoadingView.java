/*
 * Covers a screen with a white, centred spinner or message while its data loads. Callers switch
 * between the two with setShowLoading and setMessage, and both views stay in this FrameLayout with
 * only their visibility changing. A tap on the message starts a retry only once a fail listener is
 * set.
 */
package com.garravio.mallcoo.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Covers a screen while its data loads: a spinner, or a message that retries when tapped.
 */
public class LoadingView extends FrameLayout {
    private ProgressBar progressBar;
    private TextView messageView;
    private OnClickListener onLoadFailClickListener;

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.WHITE);
        // Being clickable, this view takes the taps so they do not reach the views it covers.
        setClickable(true);
        progressBar = new ProgressBar(context);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        messageView = new TextView(context);
        messageView.setTextColor(0xff333333);
        messageView.setPadding(40, 40, 40, 40);
        messageView.setVisibility(GONE);
        messageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, the message is plain text and a tap changes nothing.
                if (onLoadFailClickListener != null) {
                    // The spinner comes back before the listener runs, so the retry starts with
                    // the loading state already on screen.
                    setShowLoading(true);
                    onLoadFailClickListener.onClick(v);
                }
            }
        });
        addView(messageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setOnLoadFailClickListener(OnClickListener listener) {
        onLoadFailClickListener = listener;
    }

    /** Shows the spinner (and hides the message) or hides it. */
    public void setShowLoading(boolean show) {
        // Hiding the spinner leaves the message as it was; only setMessage makes the message show.
        progressBar.setVisibility(show ? VISIBLE : GONE);
        if (show) {
            messageView.setVisibility(GONE);
        }
    }

    /** Shows this view again with the message in place of the spinner. */
    public void setMessage(String message) {
        setVisibility(VISIBLE);
        progressBar.setVisibility(GONE);
        messageView.setText(message);
        messageView.setVisibility(VISIBLE);
    }
}
