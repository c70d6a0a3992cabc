/*
 * Loads fruit records from a FruitDataSource, ten per page. refresh always asks for page 1 and
 * passes the rows to showRefreshData. loadMore asks for the page it is given and passes the rows
 * to showMoreData. A reply whose getM() is not 1 is dropped. onStop cancels the data source's
 * requests.
 */
package com.garravio.mallcoo.wxc.presenter;

import com.garravio.mallcoo.entity.FruitDateApiEntity;
import com.garravio.mallcoo.shop.v3.presenter.Presenter;
import com.garravio.mallcoo.shop.v3.views.RefreshAndLoadMoreView;
import com.garravio.mallcoo.shop.v3.views.View;
import com.garravio.mallcoo.util.http.ResponseHandler;
import com.garravio.mallcoo.wxc.model.FruitDataSource;

/**
 * Feeds the paged fruit records to a RefreshAndLoadMoreView, ten a page, pages from 1.
 */
public class MyFruitDataListPresenter implements Presenter {
    private static final int PAGER_SIZE = 10;
    private RefreshAndLoadMoreView<FruitDateApiEntity.FruitDateEntity> view;
    private FruitDataSource dataSource = new FruitDataSource();

    public void onCreate() {

    }

    public void onStart() {

    }

    public void onStop() {
        dataSource.cancel();
    }

    public void onPause() {

    }

    public void attachView(View v) {
        // This is an unchecked cast: only RefreshAndLoadMoreView is checked at runtime, not its
        // element type.
        view = (RefreshAndLoadMoreView<FruitDateApiEntity.FruitDateEntity>) v;
    }

    public void refresh() {
        dataSource.getFruitList(1, PAGER_SIZE, new ResponseHandler<FruitDateApiEntity>() {
            @Override
            public void onResponse(FruitDateApiEntity response) {
                if (response.getM() == 1) {
                    view.showRefreshData(response.getD());
                }
            }
        });
    }

    /**
     * The caller keeps the page number. Since pages count from 1, the first loadMore after a
     * refresh asks for page 2, which holds rows 11 to 20.
     */
    public void loadMore(int page) {
        dataSource.getFruitList(page, PAGER_SIZE, new ResponseHandler<FruitDateApiEntity>() {
            @Override
            public void onResponse(FruitDateApiEntity response) {
                if (response.getM() == 1) {
                    view.showMoreData(response.getD());
                }
            }
        });
    }
}
