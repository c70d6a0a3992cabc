/*
 * Holds one shop as read from a reply and offers it only through getters, with no setters or
 * constructor, so whatever fills the fields sets them directly. The kind in t decides how the rest
 * is used, and the floor and map point locate the shop. The tag and discount lists hang off the
 * shop, so a single object carries everything one shop screen shows.
 */
package com.garravio.mallcoo.entity;

import java.util.List;

/**
 * One shop: type t (1 shop, 2 take-a-number, 3 cinema), floor fid/f, map point dx/dy and the
 * share texts sr/wu/wr/au.
 */
public class ShopDeatilEntity {
    private int t;
    private String n;
    private String cn;
    private String bn;
    private String f;
    private String fid;
    private String dn;
    /**
     * dx and dy are doubles, while MapPoint takes float x and y, so copying them there narrows
     * them to float precision.
     */
    private double dx;
    private double dy;
    private String tel;
    private String desc;
    private String logo;
    private String photo;
    private int st;
    private String sr;
    private String wu;
    private String wr;
    private String au;
    /**
     * Both lists stay null unless filled in, since nothing here initializes them. getTags and
     * getDisclist hand out these same lists, not copies, so a caller's changes show here.
     */
    private List<ShopDeatilTags> tags;
    private List<DisclistEntity> disclist;

    public int getT() {
        return t;
    }

    public String getN() {
        return n;
    }

    public String getCn() {
        return cn;
    }

    public String getBn() {
        return bn;
    }

    public String getF() {
        return f;
    }

    public String getFid() {
        return fid;
    }

    public String getDn() {
        return dn;
    }

    public double getDx() {
        return dx;
    }

    public double getDy() {
        return dy;
    }

    public String getTel() {
        return tel;
    }

    public String getDesc() {
        return desc;
    }

    public String getLogo() {
        return logo;
    }

    public String getPhoto() {
        return photo;
    }

    public int getSt() {
        return st;
    }

    public String getSr() {
        return sr;
    }

    public String getWu() {
        return wu;
    }

    public String getWr() {
        return wr;
    }

    public String getAu() {
        return au;
    }

    public List<ShopDeatilTags> getTags() {
        return tags;
    }

    public List<DisclistEntity> getDisclist() {
        return disclist;
    }
}
