package com.garravio.mallcoo.movie;

import android.os.Bundle;

import com.garravio.mallcoo.shop.v3.HotMovieFragment;

/**
 * The movies of the cinema given as "sid": a HotMovieFragment, which reads "shopId".
 */
public class MovieListFragment extends HotMovieFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        getArguments().putInt("shopId", getArguments().getInt("sid"));
        super.onCreate(savedInstanceState);
    }
}
