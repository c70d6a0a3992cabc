package com.garravio.mallcoo.wxc.view;

import com.garravio.mallcoo.entity.CardBonusApiEntity;
import com.garravio.mallcoo.shop.v3.views.View;

/**
 * Screen contract of the fruit count.
 */
public interface FruitBaseInfoView extends View {
    void showBaseInfo(CardBonusApiEntity.CardBonusEntity entity);
}
