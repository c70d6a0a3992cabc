package com.garravio.mallcoo.shop.v3.views;

/**
 * Marks a screen that a presenter drives.
 */
public interface View {
}
