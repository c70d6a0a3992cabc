/*
 * Points screen: onCreate sets the layout, attaches a FruitBaseInfoPresenter with this activity as
 * its view, finds the views, places a FruitDateListFragment in the container and asks the
 * presenter for base info. The answer comes back through showBaseInfo, which writes the point
 * count. Three rows lead elsewhere: one opens FruitExchangeActivity, and two restart the main
 * activity with a flag bundle.
 */
package com.garravio.mallcoo.wxc;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.garravio.mallcoo.R;
import com.garravio.mallcoo.base.BaseFragmentActivity;
import com.garravio.mallcoo.entity.CardBonusApiEntity;
import com.garravio.mallcoo.util.Common;
import com.garravio.mallcoo.wxc.presenter.FruitBaseInfoPresenter;
import com.garravio.mallcoo.wxc.view.FruitBaseInfoView;

/**
 * 积分页面
 */
public class IntegralActivity extends BaseFragmentActivity implements FruitBaseInfoView {
    private TextView mTextViewCount;
    private View mLinearLayoutIntegral;
    private View mLinearLayoutTime;
    private View mLinearLayoutMarket;
    private FruitBaseInfoPresenter presenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_activity_integral);
        presenter = new FruitBaseInfoPresenter();
        // Attached before getBaseInfo so the presenter has a view to report to.
        presenter.attachView(this);
        initViews();
        initListeners();
        // Runs after initViews, so mTextViewCount is already found whenever showBaseInfo is
        // called.
        presenter.getBaseInfo();
    }

    private void initViews() {
        mTextViewCount = (TextView) findViewById(R.id.textView_count);
        mLinearLayoutIntegral = findViewById(R.id.linearLayout_integral);
        mLinearLayoutTime = findViewById(R.id.linearLayout_time);
        mLinearLayoutMarket = findViewById(R.id.linearLayout_market);
        repalceFragment(R.id.container, FruitDateListFragment.newInstance());
    }

    private void initListeners() {
        mLinearLayoutIntegral.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(IntegralActivity.this, FruitExchangeActivity.class);
                startActivity(intent);
            }
        });
        mLinearLayoutTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The time and market rows both pass startMainActivity true; only the second flag,
                // gotoWXTime or gotoXFruit, differs between them.
                bundle.putBoolean("startMainActivity", true);
                bundle.putBoolean("gotoWXTime", true);
                Common.startMainActivity(IntegralActivity.this, bundle);
            }
        });
        mLinearLayoutMarket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("startMainActivity", true);
                bundle.putBoolean("gotoXFruit", true);
                Common.startMainActivity(IntegralActivity.this, bundle);
            }
        });

    }


    @Override
    public void showBaseInfo(CardBonusApiEntity.CardBonusEntity entity) {
        // Shows getP with the unit suffix appended; for example, a value of 120 reads 120个.
        mTextViewCount.setText(entity.getP() + "个");
    }
}
