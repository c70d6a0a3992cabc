/*
 * Maps the cinema's hot-movie reply: m, and d as a list of movies with id, title n and score s.
 */
package com.garravio.mallcoo.entity;

import java.util.List;

/**
 * 影院热映电影
 */
public class HotMovieApiEntity {
    private int m;
    private List<HotMovieEntity> d;

    public int getM() {
        return m;
    }

    public List<HotMovieEntity> getD() {
        return d;
    }

    public static class HotMovieEntity {
        private int id;
        /** 片名 */
        private String n;
        /** 评分, e.g. "8.5" */
        private String s;

        public int getId() {
            return id;
        }

        public String getN() {
            return n;
        }

        /**
         * The score stays text, so comparing two scores as strings orders them by characters:
         * "10.0" sorts before "8.5".
         */
        public String getS() {
            return s;
        }
    }
}
