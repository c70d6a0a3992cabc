package com.garravio.mallcoo.entity;

/**
 * One tag of a shop.
 */
public class ShopDeatilTags {
    private String n;

    public String getN() {
        return n;
    }
}
