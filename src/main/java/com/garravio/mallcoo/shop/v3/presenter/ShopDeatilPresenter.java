package com.garravio.mallcoo.shop.v3.presenter;

import com.garravio.mallcoo.entity.CardAndPromotionApiEntity;
import com.garravio.mallcoo.entity.NewProductApiEntity;
import com.garravio.mallcoo.entity.ShopDeatilApiEntity;
import com.garravio.mallcoo.shop.v3.model.ShopDeatilDataSource;
import com.garravio.mallcoo.shop.v3.views.ShopDeatilView;
import com.garravio.mallcoo.shop.v3.views.View;
import com.garravio.mallcoo.util.http.ResponseHandler;

import org.json.JSONObject;

/**
 * Loads one shop's data for a ShopDeatilView. Replies go to the view as the server sent them;
 * like and favourite are reported only when the server accepted them (m == 1).
 */
public class ShopDeatilPresenter implements Presenter {
    private ShopDeatilView view;
    private ShopDeatilDataSource dataSource;

    public ShopDeatilPresenter(int shopId) {
        dataSource = new ShopDeatilDataSource(shopId);
    }

    public void getShopBaseInfo() {
        dataSource.getShopBaseInfo(new ResponseHandler<ShopDeatilApiEntity>() {
            @Override
            public void onResponse(ShopDeatilApiEntity response) {
                view.updateBaseInfo(response);
            }
        });
    }

    public void getCardAndPromotions() {
        dataSource.getCardAndPromotions(new ResponseHandler<CardAndPromotionApiEntity>() {
            @Override
            public void onResponse(CardAndPromotionApiEntity response) {
                view.showCardAndPromotions(response);
            }
        });
    }

    public void getNewProducts() {
        dataSource.getNewProducts(new ResponseHandler<NewProductApiEntity>() {
            @Override
            public void onResponse(NewProductApiEntity response) {
                view.showNewProducts(response);
            }
        });
    }

    /** Likes the shop, or unlikes it when hasLiked. */
    public void likeShop(boolean hasLiked) {
        dataSource.likeShop(hasLiked ? "0" : "1", new ResponseHandler<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (response.optInt("m") == 1) {
                    view.likeShop();
                }
            }
        });
    }

    /** Favourites the shop, or removes it when hasFaved. */
    public void favShop(boolean hasFaved) {
        dataSource.favShop(hasFaved ? "0" : "1", new ResponseHandler<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (response.optInt("m") == 1) {
                    view.favShop();
                }
            }
        });
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
        // Pending requests are dropped so no reply reaches a stopped screen.
        dataSource.cancel();
    }

    @Override
    public void onPause() {
    }

    @Override
    public void attachView(View v) {
        view = (ShopDeatilView) v;
    }
}
