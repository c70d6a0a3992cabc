/*
 * Maps one page of records shaped {"m":1,"d":[{"n","d","m","p"}]}; the outer m and each row's m
 * are separate fields.
 */
package com.garravio.mallcoo.entity;

import java.util.List;

/**
 * 象果记录，一页 {"m":1,"d":[{"n","d","m","p"}]}
 */
public class FruitDateApiEntity {
    private int m;
    private List<FruitDateEntity> d;

    public int getM() {
        return m;
    }

    public List<FruitDateEntity> getD() {
        return d;
    }

    public static class FruitDateEntity {
        private String n;
        /**
         * Inside a row, d is a string field, unlike the outer d, which is the list of rows.
         */
        private String d;
        private int m;
        private String p;

        public String getN() {
            return n;
        }

        public String getD() {
            return d;
        }

        public int getM() {
            return m;
        }

        public String getP() {
            return p;
        }
    }
}
