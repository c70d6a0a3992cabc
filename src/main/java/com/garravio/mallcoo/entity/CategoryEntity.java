package com.garravio.mallcoo.entity;

/**
 * A shop category of Constant.CATEGORY_LIST; cid -1 is "all".
 */
public class CategoryEntity {
    private int cid;
    private String val;
    private String url;

    public int getCid() {
        return cid;
    }

    public String getVal() {
        return val;
    }

    public String getUrl() {
        return url;
    }
}
