package com.garravio.mallcoo.entity;

/**
 * One row of Constant.MERCHANT_LIST.
 */
public class MerchantEntity {
    /** id, type, name, category name, floor, door number, logo url */
    private int id;
    private int t;
    private String n;
    private String cn;
    private String f;
    private String dn;
    private String p;
    /** vip flag, like count, has groupon, has promotion */
    private int vip;
    private int lc;
    private int hg;
    private int hp;

    public int getId() {
        return id;
    }

    public int getT() {
        return t;
    }

    public String getN() {
        return n;
    }

    public String getCn() {
        return cn;
    }

    public String getF() {
        return f;
    }

    public String getDn() {
        return dn;
    }

    public String getP() {
        return p;
    }

    public int getVip() {
        return vip;
    }

    public int getLc() {
        return lc;
    }

    public int getHg() {
        return hg;
    }

    public int getHp() {
        return hp;
    }
}
