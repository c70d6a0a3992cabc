package com.garravio.mallcoo.util;

/**
 * Texts shown for the server's failure codes (m != 1).
 */
public class CheckCallback {

    public static String getMessage(int m) {
        switch (m) {
            case 2:
                return "店铺不存在";
            default:
                return "加载失败，点击重试";
        }
    }
}
