package com.garravio.mallcoo.sns;

/**
 * Kinds of records that can be shared.
 */
public class SNSUtil {
    public static final int SHOP = 1;
}
