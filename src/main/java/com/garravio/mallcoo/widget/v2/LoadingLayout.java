package com.garravio.mallcoo.widget.v2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garravio.mallcoo.R;

/**
 * Shows one of three states: its content (the children declared in XML), a spinner or an error
 * text. The spinner and the error text are made here. A state stays until another is shown.
 */
public class LoadingLayout extends FrameLayout {

    private View loadingView;
    private View errorView;

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        loadingView = new ProgressBar(getContext());
        TextView error = new TextView(getContext());
        error.setText(R.string.widget_load_error);
        errorView = error;
        addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        addView(errorView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        showContent();
    }

    public void showContent() {
        show(null);
    }

    public void showLoading() {
        show(loadingView);
    }

    public void showError() {
        show(errorView);
    }

    /**
     * Shows only the given state view, or only the content when it is null.
     */
    private void show(View state) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean content = child != loadingView && child != errorView;
            child.setVisibility(child == state || (state == null && content) ? VISIBLE : GONE);
        }
    }
}
