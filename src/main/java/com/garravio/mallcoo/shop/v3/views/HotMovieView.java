/*
 * Screen contract for a cinema's hot movies; HotMoviePresenter passes its whole reply to
 * showHotMovies.
 */
package com.garravio.mallcoo.shop.v3.views;

import com.garravio.mallcoo.entity.HotMovieApiEntity;

/**
 * A cinema's hot movies.
 */
public interface HotMovieView extends View {
	void showHotMovies(HotMovieApiEntity api);
}
