package com.garravio.mallcoo.search;

import com.garravio.mallcoo.map.MapActivity;

/** Map stand-in for search type 3: MapActivity showing the "keywords" extra. */
public class MapSearchResultActivity extends MapActivity {
}
