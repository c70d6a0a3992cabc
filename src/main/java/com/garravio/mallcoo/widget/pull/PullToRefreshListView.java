package com.garravio.mallcoo.widget.pull;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ListView;

/**
 * A ListView in a FrameLayout. Pulling the list down past its top calls the OnRefreshListener
 * once, until onRefreshComplete(). The OnLastItemVisibleListener is called when the last item
 * comes into view, and again when more items arrive while it is in view.
 */
public class PullToRefreshListView extends FrameLayout {

    /**
     * Bit 1 = pull down refreshes, bit 2 = pull up (loading more goes through the last-item
     * listener), 3 = both.
     */
    private int mode = 3;
    private boolean refreshing;
    /** The item count when the last item was reported, -1 while it is out of view. */
    private int endCount = -1;
    private PullToRefreshBase.OnRefreshListener onRefreshListener;
    private PullToRefreshBase.OnLastItemVisibleListener onLastItemVisibleListener;
    private final ListView listView;

    public PullToRefreshListView(Context context) {
        this(context, null);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        listView = new ListView(context) {
            @Override
            protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
                    int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
                if (isTouchEvent && deltaY < 0 && (mode & 1) != 0 && !refreshing && onRefreshListener != null) {
                    refreshing = true;
                    onRefreshListener.onRefresh();
                }
                return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
                        maxOverScrollX, maxOverScrollY, isTouchEvent);
            }

            /**
             * AbsListView calls this after every scroll and layout, so the list's OnScrollListener
             * stays free for callers.
             */
            @Override
            protected void onScrollChanged(int l, int t, int oldl, int oldt) {
                super.onScrollChanged(l, t, oldl, oldt);
                int count = getCount();
                // Headers and footers alone are no items.
                if (count == getHeaderViewsCount() + getFooterViewsCount() || getLastVisiblePosition() < count - 1) {
                    endCount = -1;
                } else if (count != endCount) {
                    endCount = count;
                    if (onLastItemVisibleListener != null) {
                        onLastItemVisibleListener.onLastItemVisible();
                    }
                }
            }
        };
        addView(listView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public ListView getRefreshableView() {
        return listView;
    }

    public void setOnRefreshListener(PullToRefreshBase.OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    public void setOnLastItemVisibleListener(PullToRefreshBase.OnLastItemVisibleListener listener) {
        onLastItemVisibleListener = listener;
    }

    /**
     * Lets the next pull refresh again.
     */
    public void onRefreshComplete() {
        refreshing = false;
    }
}
