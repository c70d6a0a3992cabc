package com.garravio.mallcoo.comment;

import android.os.Bundle;

import com.garravio.mallcoo.comment.adapter.CommentListAdapter;
import com.garravio.mallcoo.comment.presenter.CommentListPresenter;
import com.garravio.mallcoo.entity.CommentApiEntity;
import com.garravio.mallcoo.shop.v3.BaseListFragment;

/**
 * The comment list of the shop given as "sid".
 */
public class CommentListFragment extends BaseListFragment<CommentApiEntity.CommentEntity> {

	private CommentListPresenter presenter;

	public static CommentListFragment newInstance(int sid) {
		CommentListFragment fragment = new CommentListFragment();
		Bundle args = new Bundle();
		args.putInt("sid", sid);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	protected void onFragmentCreate() {
		presenter = new CommentListPresenter(getArguments().getInt("sid"));
		setAdapter(new CommentListAdapter(getActivity()));
		presenter.attachView(this);
		presenter.refreshData(0);
	}

	@Override
	protected void onRefreshs() {
		presenter.refreshData(0);
	}

	@Override
	protected void onLoadMore() {
		presenter.loadMore(getCurrentPage(), 0);
	}

	/** Pending pages are dropped with the view (not on stop, which would leave paging stuck). */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		presenter.onStop();
	}
}
