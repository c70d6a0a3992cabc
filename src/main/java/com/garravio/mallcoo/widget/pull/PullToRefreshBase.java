package com.garravio.mallcoo.widget.pull;

/**
 * Holds the two listener types of PullToRefreshListView.
 */
public class PullToRefreshBase {

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnLastItemVisibleListener {
        void onLastItemVisible();
    }
}
