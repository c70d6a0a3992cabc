/*
 * Maps the floor-list reply by Gson field names: m, then d as a list of areas, each with a name
 * and its floors. Fields are only read here, never set.
 */
package com.garravio.mallcoo.entity;

import java.util.List;

/**
 * Reply of Constant.FLOOR_LIST: the mall's areas, each with its floors.
 */
public class BlockFloorListApiEntity {
    private int m;
    private List<DateList> d;

    public int getM() {
        return m;
    }

    public List<DateList> getD() {
        return d;
    }

    public static class DateList {
        private String name;
        private List<Floorlist> floorlist;

        public String getName() {
            return name;
        }

        public List<Floorlist> getFloorlist() {
            return floorlist;
        }
    }

    /** A floor; id "-999" is "all floors". */
    public static class Floorlist {
        /**
         * Ids are strings, so the "all floors" entry is matched as the text "-999", not as a
         * number.
         */
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
