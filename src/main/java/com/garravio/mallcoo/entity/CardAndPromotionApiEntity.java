package com.garravio.mallcoo.entity;

import java.util.List;

/**
 * Groupons ("g") and promotions ("p") of a shop.
 */
public class CardAndPromotionApiEntity {
    private int m;
    private List<GrouponEntity> g;
    private List<PromotionEntity> p;

    public int getM() {
        return m;
    }

    public List<GrouponEntity> getG() {
        return g;
    }

    public List<PromotionEntity> getP() {
        return p;
    }

    /** A groupon: name, groupon price op and current price gp. */
    public static class GrouponEntity {
        private int id;
        private String n;
        private String op;
        private String gp;

        public int getId() {
            return id;
        }

        public String getN() {
            return n;
        }

        public String getOp() {
            return op;
        }

        public String getGp() {
            return gp;
        }
    }

    /** A promotion: name and end time et ("yyyy-MM-dd HH:mm:ss"). */
    public static class PromotionEntity {
        private int id;
        private String n;
        private String et;

        public int getId() {
            return id;
        }

        public String getN() {
            return n;
        }

        public String getEt() {
            return et;
        }
    }
}
