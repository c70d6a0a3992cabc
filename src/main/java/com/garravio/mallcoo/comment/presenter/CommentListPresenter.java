/*
 * Loads pages of comments for one id and hands them to an attached refresh and load-more view.
 * refreshData always asks for page 0 and loadMore for a page given by the caller, both with the
 * same page size and a tag passed through. Only responses whose getM() is 1 reach the view.
 * attachView must run before any response arrives, since the view field is set only there, and
 * onStop cancels outstanding requests.
 */
package com.garravio.mallcoo.comment.presenter;

import com.garravio.mallcoo.comment.model.CommentListDataSource;
import com.garravio.mallcoo.entity.CommentApiEntity;
import com.garravio.mallcoo.shop.v3.presenter.Presenter;
import com.garravio.mallcoo.shop.v3.views.RefreshAndLoadMoreView;
import com.garravio.mallcoo.shop.v3.views.View;
import com.garravio.mallcoo.util.http.ResponseHandler;

import java.util.List;

public class CommentListPresenter implements Presenter {
	private static final int DEFAULT_PAGER_SIZE = 10;
	/**
	 * Stays at 10; nothing in this class changes it.
	 */
	private int pagerSize = DEFAULT_PAGER_SIZE;
	private RefreshAndLoadMoreView<CommentApiEntity.CommentEntity> refreshAndLoadMoreView;
	private CommentListDataSource dataSource;

	public CommentListPresenter(int id) {
		dataSource = new CommentListDataSource(id);
	}

	public void onStart() {

	}

	public void attachView(View v) {
		// Unchecked cast: a view that is not a RefreshAndLoadMoreView throws ClassCastException
		// here.
		refreshAndLoadMoreView = (RefreshAndLoadMoreView<CommentApiEntity.CommentEntity>) v;
	}

	public void onStop() {
		dataSource.cancel();
	}

	public void onPause() {

	}

	public void onCreate() {

	}

	public void refreshData(int tag) {
		// Page 0 always; results go to showRefreshData rather than showMoreData.
		dataSource.getCommentList(0, pagerSize, tag,
				new ResponseHandler<CommentApiEntity>() {
					@Override
					public void onResponse(CommentApiEntity response) {
						// Any other getM() value is ignored, and the view receives nothing.
						if (response.getM() == 1) {
							showRefreshData(response.getD());
						}
					}

				});

	}

	/**
	 * This presenter keeps no page counter; the caller supplies the page index each time.
	 */
	public void loadMore(int currentPage, int tag) {
		dataSource.getCommentList(currentPage, pagerSize, tag,
				new ResponseHandler<CommentApiEntity>() {
					@Override
					public void onResponse(CommentApiEntity response) {
						if (response.getM() == 1) {
							showMoreData(response.getD());
						}
					}

				});

	}

	protected void showRefreshData(List<CommentApiEntity.CommentEntity> dataList) {
		refreshAndLoadMoreView.showRefreshData(dataList);
	}

	protected void showMoreData(List<CommentApiEntity.CommentEntity> dataList) {
		refreshAndLoadMoreView.showMoreData(dataList);
	}

}
