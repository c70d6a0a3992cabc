package com.garravio.mallcoo.entity;

/**
 * A sort order of the shop list; the tag is sent as "st".
 */
public class SequenceEntity {
    private String name;
    private String tag;
    private boolean checked;

    public SequenceEntity(String name, String tag) {
        this.name = name;
        this.tag = tag;
    }

    public String getName() {
        return name;
    }

    public String getTag() {
        return tag;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
