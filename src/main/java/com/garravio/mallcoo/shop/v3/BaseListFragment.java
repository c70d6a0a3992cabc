/*
 * Drives a paged list. onViewCreated wires a pull-to-refresh list, a load-more footer and two
 * listeners, then hands over to onFragmentCreate. A pull calls onRefreshs and reaching the last
 * row calls onLoadMore. The subclass fetches the data and answers through showRefreshData,
 * showMoreData or showError. Results are applied on the handler, and they wait DEF_DELAY ms when
 * they arrive that soon after the request. setAdapter must be called before any data comes back,
 * because the posted runnables fill the adapter.
 */
package com.garravio.mallcoo.shop.v3;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garravio.mallcoo.R;
import com.garravio.mallcoo.shop.v3.views.RefreshAndLoadMoreView;
import com.garravio.mallcoo.util.adapter.QuickAdapter;
import com.garravio.mallcoo.widget.pull.PullToRefreshBase;
import com.garravio.mallcoo.widget.pull.PullToRefreshListView;
import com.garravio.mallcoo.widget.v2.LoadingLayout;

import java.util.List;

/**
 * This is a paged list with pull-to-refresh and load-more on the last item. currentState allows
 * one request at a time: a new one starts only in STATE_NORMAL, and showMoreData,
 * showRefreshData or showError sets it back.
 */
public abstract class BaseListFragment<T> extends BaseFragment implements RefreshAndLoadMoreView<T> {

	protected static final byte STATE_LOAD = 0;

	protected static final byte STATE_NORMAL = 1;

	protected static final byte STATE_REFRESH = 2;

	protected static final int DEF_DELAY = 100;

	protected int currentState = STATE_NORMAL;
	/**
	 * 防止连续刷新
	 */
	protected long currentTime = 0;
	private QuickAdapter<T> adapter;
	protected int currentPage;

	/**
	 * 根布局
	 */
	private LoadingLayout mLoadingLayout;

	/**
	 * 底部加载更多
	 */
	private View footer;
	private ProgressBar mProgressBar;
	private TextView mTextView;

	private ListView mListView;

	private PullToRefreshListView mPullToRefreshListView;

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_pull_to_refresh;
	}

	public void setMode(int mode) {
		mPullToRefreshListView.setMode(mode);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Paging starts from firstPager here, so setFirstPager only affects this start if it is
		// called before the view is created.
		currentPage = firstPager;
		mLoadingLayout = findViewById(R.id.loadingLayout);
		mLoadingLayout.showContent();
		mPullToRefreshListView = findViewById(R.id.pullToRefreshListView);
		mPullToRefreshListView.setMode(3);
		mListView = mPullToRefreshListView.getRefreshableView();
		mListView.setDividerHeight(0);

		// The footer is inflated without a parent and added before the subclass calls setAdapter.
		// Older ListView versions require footers to be added before the adapter is set.
		footer = LayoutInflater.from(getActivity()).inflate(R.layout.listview_footer_v2, null);
		footer.setVisibility(View.GONE);
		mTextView = (TextView) footer.findViewById(R.id.textView_msg);
		mProgressBar = (ProgressBar) footer.findViewById(R.id.progressBar);
		mListView.addFooterView(footer);

		mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {

			@Override
			public void onRefresh() {
				// A pull is ignored while any request is pending. A refresh turns hasMore back on
				// and hides the footer, so an old "no more data" notice goes away. currentTime
				// marks the request for updateData's delay.
				if (currentState == STATE_NORMAL) {
					hasMore = true;
					footer.setVisibility(View.GONE);
					currentState = STATE_LOAD;
					currentTime = System.currentTimeMillis();
					onRefreshs();
				}
			}
		});

		mPullToRefreshListView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {

			@Override
			public void onLastItemVisible() {
				// Load-more fires only when the previous page was full and no request is pending.
				// The footer shows the loading text until the result arrives.
				if (hasMore && currentState == STATE_NORMAL) {
					mTextView.setText(R.string.my_movie_order_list_activity_data_loading);
					footer.setVisibility(View.VISIBLE);
					currentState = STATE_LOAD;
					currentTime = System.currentTimeMillis();
					onLoadMore();
				}
			}
		});

		onFragmentCreate();
	}

	/**
	 * fragment初始化完成后，调用此方法，执行初始化
	 */
	protected abstract void onFragmentCreate();

	public QuickAdapter<T> getAdapter() {
		return adapter;
	}

	public void setAdapter(QuickAdapter<T> adapter) {
		this.adapter = adapter;
		mListView.setAdapter(adapter);
	}

	private synchronized void updateData(Runnable runnable) {
		// The delay is measured from the request start in currentTime. For a request at t=1000
		// with data at t=1040, 40 < 100, so the update waits 100 ms. With data at t=1200 it is
		// posted with 0 delay.
		int delay = (System.currentTimeMillis() - currentTime) < DEF_DELAY ? DEF_DELAY : 0;
		postDelayed(runnable, delay);
	}

	private boolean hasMore = true;
	private int pagerSize = 10;

	protected abstract void onRefreshs();

	protected abstract void onLoadMore();

	@Override
	public void showError() {
		// Going back to NORMAL lets the next pull or scroll start a request. currentPage is
		// unchanged, so a retried load-more asks for the same page again.
		currentState = STATE_NORMAL;
		mPullToRefreshListView.onRefreshComplete();
		mLoadingLayout.showError();
	}

	@Override
	public void showLoading() {
		mLoadingLayout.showLoading();
	}

	@Override
	public void showMoreData(final List<T> dataList) {
		// A short page ends paging. For example, with pagerSize 10 and 7 items, the footer stays
		// visible, its progress bar is hidden and it shows the no-more-data text. A full page
		// hides the footer until the next load-more.
		if (dataList.size() < pagerSize) {
			hasMore = false;
			mProgressBar.setVisibility(View.GONE);
			mTextView.setText(R.string.my_movie_order_list_activity_not_more_data);
		} else {
			footer.setVisibility(View.GONE);
		}

		updateData(new Runnable() {
			@Override
			public void run() {
				// currentPage advances only when this runnable runs, so the next onLoadMore reads
				// the following page number.
				currentPage++;
				adapter.addAll(dataList);
				currentState = STATE_NORMAL;
				mPullToRefreshListView.onRefreshComplete();
				adapter.notifyDataSetChanged();
			}
		});
	}

	@Override
	public void showRefreshData(final List<T> dataList) {
		// A short first page hides the footer and stops paging, unlike a short later page, which
		// keeps its no-more-data footer visible.
		if (dataList.size() < pagerSize) {
			footer.setVisibility(View.GONE);
			hasMore = false;
			mProgressBar.setVisibility(View.GONE);
			mTextView.setText(R.string.my_movie_order_list_activity_not_more_data);
		} else {
			// A full first page turns paging back on, also after a refresh that no pull started.
			footer.setVisibility(View.GONE);
			hasMore = true;
			mProgressBar.setVisibility(View.VISIBLE);
		}


		updateData(new Runnable() {
			@Override
			public void run() {
				// The refreshed data is the first page, so the next load-more asks for firstPager
				// + 1, which is 2 with the default of 1.
				currentPage = firstPager + 1;
				adapter.clear();
				adapter.addAll(dataList);
				currentState = STATE_NORMAL;
				adapter.notifyDataSetChanged();
				mPullToRefreshListView.onRefreshComplete();
			}
		});
	}


	public int getPagerSize() {
		return pagerSize;
	}

	public void setPagerSize(int pagerSize) {
		this.pagerSize = pagerSize;
	}

	public int getFirstPager() {
		return firstPager;
	}

	public void setFirstPager(int firstPager) {
		this.firstPager = firstPager;
	}

	public int getCurrentPage() {
		return currentPage;
	}

	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
	}

	private int firstPager = 1;


	public ListView getListView() {
		return mListView;
	}
}
