package com.garravio.mallcoo.entity;

import java.util.List;

/**
 * New products of a shop, each shown as one photo.
 */
public class NewProductApiEntity {
    private List<NewProductEntity> d;

    public List<NewProductEntity> getD() {
        return d;
    }

    /** A new product; "p" is its photo url. */
    public static class NewProductEntity {
        private String p;

        public String getP() {
            return p;
        }
    }
}
