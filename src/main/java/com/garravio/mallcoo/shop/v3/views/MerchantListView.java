package com.garravio.mallcoo.shop.v3.views;

import com.garravio.mallcoo.entity.MerchantEntity;
import com.garravio.mallcoo.entity.ShopListConfigDataApiEntity;

import java.util.List;

/**
 * The merchant list: pages of shops, plus the header of shop types and tags.
 */
public interface MerchantListView extends RefreshAndLoadMoreView<MerchantEntity> {
    void addHeaderView(List<ShopListConfigDataApiEntity.Tl> tl, List<ShopListConfigDataApiEntity.Kl> kl);
}
