package com.garravio.mallcoo.shop.v3.views;

import com.garravio.mallcoo.entity.CardAndPromotionApiEntity;
import com.garravio.mallcoo.entity.NewProductApiEntity;
import com.garravio.mallcoo.entity.ShopDeatilApiEntity;

/**
 * Screen contract the shop details presenter drives.
 */
public interface ShopDeatilView extends View {
    void updateBaseInfo(ShopDeatilApiEntity api);

    void showNewProducts(NewProductApiEntity api);

    void showCardAndPromotions(CardAndPromotionApiEntity api);

    /** Called after the server accepted a like or unlike. */
    void likeShop();

    /** Called after the server accepted a favourite or its removal. */
    void favShop();
}
