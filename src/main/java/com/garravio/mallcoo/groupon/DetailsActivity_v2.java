package com.garravio.mallcoo.groupon;

/**
 * The older groupon screen; it shows the same page.
 */
public class DetailsActivity_v2 extends GrouponDetailsActivity {
}
