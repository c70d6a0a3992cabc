/*
 * Wraps one reply of showtimes, holding m and a list d of entries. Each entry keeps its times,
 * language, version, hall and price as strings, and its type as an int for the icon.
 */
package com.garravio.mallcoo.entity;

import java.util.List;

/**
 * 一个影院某部电影某天的场次
 */
public class TicketDateApiEntity {
    private int m;
    private List<TicketDateEntity> d;

    public int getM() {
        return m;
    }

    public List<TicketDateEntity> getD() {
        return d;
    }

    /**
     * Static, so entries can be built without an outer reply object.
     */
    public static class TicketDateEntity {
        /** 0 无图标, 1 上午, 2 下午, 3 晚上 */
        private int type;
        /** 开始、结束时间 "yyyy-MM-dd HH:mm:ss" */
        private String st;
        /**
         * End time, in the same format as st.
         */
        private String et;
        /** 语言 */
        private String l;
        /** 版本, e.g. 3D */
        private String v;
        /** 影厅 */
        private String h;
        /** 价格 */
        private String p;

        public int getType() {
            return type;
        }

        public String getSt() {
            return st;
        }

        public String getEt() {
            return et;
        }

        public String getL() {
            return l;
        }

        public String getV() {
            return v;
        }

        public String getH() {
            return h;
        }

        public String getP() {
            return p;
        }
    }
}
