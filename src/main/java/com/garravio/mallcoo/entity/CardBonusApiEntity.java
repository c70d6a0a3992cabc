/*
 * Maps a reply such as {"m":1,"d":{"p":120}}, where getD().getP() gives 120.
 */
package com.garravio.mallcoo.entity;

/**
 * 象果数量 {"m":1,"d":{"p":120}}
 */
public class CardBonusApiEntity {
    private int m;
    private CardBonusEntity d;

    public int getM() {
        return m;
    }

    public CardBonusEntity getD() {
        return d;
    }

    public static class CardBonusEntity {
        /**
         * p is 0 when the field is missing.
         */
        private int p;

        public int getP() {
            return p;
        }
    }
}
