package com.garravio.mallcoo.entity;

import java.util.List;

/**
 * Reply of Constant.SHOPSUGGEST: the shops whose name contains the typed text.
 */
public class SearchTipShopApiEntity {
    private int m;
    private List<SearchTipShopEntity> d;

    public int getM() {
        return m;
    }

    public List<SearchTipShopEntity> getD() {
        return d;
    }

    public static class SearchTipShopEntity {
        /** name, category name, building name, floor */
        private String n;
        private String cn;
        private String bn;
        private String f;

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
    }
}
