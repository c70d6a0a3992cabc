package com.garravio.mallcoo.map;

/**
 * Stand-in for the indoor map's navigation: MapActivity's plain screen, showing the point it was given.
 */
public class MapNavigationActivity extends MapActivity {
}
