package com.garravio.mallcoo.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of Constant.SHOP_LIST_CONFIG: the shop types (tl) and tags (kl) of the list header.
 */
public class ShopListConfigDataApiEntity {
    private int m;
    private ConfigData d;

    public int getM() {
        return m;
    }

    public ConfigData getD() {
        return d;
    }

    public static class ConfigData {
        private List<Tl> tl;
        private List<Kl> kl;

        public List<Tl> getTl() {
            return tl;
        }

        public List<Kl> getKl() {
            return kl;
        }
    }

    /** Serializable, so a page of them goes into a fragment's arguments. */
    public static class Tl implements Serializable {
        private String name;

        public String getName() {
            return name;
        }
    }

    public static class Kl {
        private String name;

        public String getName() {
            return name;
        }
    }
}
