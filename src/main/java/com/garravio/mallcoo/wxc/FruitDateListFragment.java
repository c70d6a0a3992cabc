/*
 * Paged list of fruit-date entries: onFragmentCreate builds and attaches the presenter, sets a
 * FruitDateAdapter and starts the first refresh. Later refresh and load-more requests go to the
 * presenter, the latter with the base class's current page.
 */
package com.garravio.mallcoo.wxc;

import android.support.v4.app.Fragment;

import com.garravio.mallcoo.entity.FruitDateApiEntity;
import com.garravio.mallcoo.shop.v3.BaseListFragment;
import com.garravio.mallcoo.wxc.adapter.FruitDateAdapter;
import com.garravio.mallcoo.wxc.presenter.MyFruitDataListPresenter;

/**
 * 水果时间列表
 */
public class FruitDateListFragment extends BaseListFragment<FruitDateApiEntity.FruitDateEntity> {

    private MyFruitDataListPresenter presenter;

    public static Fragment newInstance() {
        return new FruitDateListFragment();
    }


    @Override
    protected void onRefreshs() {
        presenter.refresh();
    }

    @Override
    protected void onLoadMore() {
        presenter.loadMore(getCurrentPage());
    }

    @Override
    protected void onFragmentCreate() {
        // The presenter has to exist before onRefreshs runs, since both list hooks call it.
        presenter = new MyFruitDataListPresenter();
        presenter.attachView(this);
        setAdapter(new FruitDateAdapter(getActivity()));
        onRefreshs();
    }
}
