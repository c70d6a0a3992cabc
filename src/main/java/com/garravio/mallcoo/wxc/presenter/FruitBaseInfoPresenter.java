/*
 * Asks a FruitDataSource for the member's fruit info and passes getD() to the attached
 * FruitBaseInfoView when the reply's getM() is 1. attachView has to run before that reply arrives,
 * because the handler reads the view field. onStop cancels the data source's tagged requests.
 */
package com.garravio.mallcoo.wxc.presenter;

import com.garravio.mallcoo.entity.CardBonusApiEntity;
import com.garravio.mallcoo.shop.v3.presenter.Presenter;
import com.garravio.mallcoo.shop.v3.views.View;
import com.garravio.mallcoo.util.http.ResponseHandler;
import com.garravio.mallcoo.wxc.model.FruitDataSource;
import com.garravio.mallcoo.wxc.view.FruitBaseInfoView;

/**
 * Feeds the member's fruit count to a FruitBaseInfoView.
 */
public class FruitBaseInfoPresenter implements Presenter {
    private FruitBaseInfoView view;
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
        // The cast throws ClassCastException if the given view is not a FruitBaseInfoView.
        view = (FruitBaseInfoView) v;
    }

    /**
     * Replies whose getM() is not 1 are ignored.
     */
    public void getBaseInfo() {
        dataSource.getBaseInfo(new ResponseHandler<CardBonusApiEntity>() {
            @Override
            public void onResponse(CardBonusApiEntity response) {
                if (response.getM() == 1) {
                    view.showBaseInfo(response.getD());
                }
            }
        });
    }
}
