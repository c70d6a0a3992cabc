package com.garravio.mallcoo.map;

import com.google.gson.Gson;

/**
 * A point on the mall map: a shop's floor, position, name and address.
 */
public class MapPoint {
    private String fid;
    private String industry;
    private String floorName;
    private float x;
    private float y;
    private String name;
    private String addr;

    public void setFid(String fid) {
        this.fid = fid;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public void setFloorName(String floorName) {
        this.floorName = floorName;
    }

    public void setX(float x) {
        this.x = x;
    }

    public void setY(float y) {
        this.y = y;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    /** The point as JSON, the form it travels in between screens. */
    public String asSaveString() {
        return new Gson().toJson(this);
    }
}
