/*
 * Gson mapping of the category reply: m, and c as the list of CategoryEntity rows.
 */
package com.garravio.mallcoo.entity;

import java.util.List;

/**
 * Reply of Constant.CATEGORY_LIST.
 */
public class CategoryListEntity {
    private int m;
    private List<CategoryEntity> c;

    public int getM() {
        return m;
    }

    public List<CategoryEntity> getC() {
        return c;
    }
}
