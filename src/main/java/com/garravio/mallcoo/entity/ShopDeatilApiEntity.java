package com.garravio.mallcoo.entity;

/**
 * Reply of the shop base info: the shop itself, its like count and whether the user has liked
 * ("l") or favourited ("f") it.
 */
public class ShopDeatilApiEntity {
    private int m;
    private int lc;
    private int l;
    private int f;
    private ShopDeatilEntity d;

    public int getM() {
        return m;
    }

    public int getLc() {
        return lc;
    }

    public int getL() {
        return l;
    }

    public int getF() {
        return f;
    }

    public ShopDeatilEntity getD() {
        return d;
    }
}
