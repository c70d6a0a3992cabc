package com.garravio.mallcoo.entity;

/**
 * One discount of a shop: the card name and its rate, shown as cn + d + "折".
 */
public class DisclistEntity {
    private String cn;
    private String d;

    public String getCn() {
        return cn;
    }

    public String getD() {
        return d;
    }
}
