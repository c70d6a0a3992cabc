package com.garravio.mallcoo.preferential;

/**
 * The older promotion screen; it shows the same page.
 */
public class PreferentialDetailsActivityV2 extends PreferentialDetailsActivityV3 {
}
