package com.garravio.mallcoo.shop.v3;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.garravio.mallcoo.entity.TicketDateApiEntity;
import com.garravio.mallcoo.shop.v3.adapter.MoviceTicketDateAdapter;
import com.garravio.mallcoo.shop.v3.presenter.MovieTicketPresenter;
import com.garravio.mallcoo.util.Common;

/**
 * The showtimes of one cinema, movie and day.
 */
public class MovieTicketDateListFragment extends BaseListFragment<TicketDateApiEntity.TicketDateEntity> {
    private static final String KEY_SHOP_ID = "shopId";
    private static final String KEY_MOVIE_ID = "movieId";
    private static final String KEY_DATE = "date";

    private MovieTicketPresenter presenter;
    private int movieId;

    public static Fragment newTodayInstance(int shopId, int movieId) {
        return newInstance(shopId, movieId, Common.getToday());
    }

    public static Fragment newTomorrowInstance(int shopId, int movieId) {
        return newInstance(shopId, movieId, Common.getTomorrow());
    }

    public static Fragment newAcquiredInstance(int shopId, int movieId) {
        return newInstance(shopId, movieId, Common.getAcquired());
    }

    /**
     * Only the day part "yyyy-MM-dd" of the date is kept.
     */
    private static Fragment newInstance(int shopId, int movieId, String date) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_SHOP_ID, shopId);
        bundle.putInt(KEY_MOVIE_ID, movieId);
        bundle.putString(KEY_DATE, date.substring(0, 10));
        MovieTicketDateListFragment fragment = new MovieTicketDateListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Shows the same day for another movie.
     */
    public void setMovieId(int movieId) {
        this.movieId = movieId;
        onRefreshs();
    }

    @Override
    protected void onRefreshs() {
        presenter.refreshData(movieId);
    }

    @Override
    protected void onLoadMore() {
        // A reply holds the whole day, so there is never a next page.
    }

    @Override
    protected void onFragmentCreate() {
        movieId = getArguments().getInt(KEY_MOVIE_ID);
        presenter = new MovieTicketPresenter(getArguments().getInt(KEY_SHOP_ID), getArguments().getString(KEY_DATE));
        presenter.attachView(this);
        // Every reply then ends paging, so onLoadMore is never called.
        setPagerSize(Integer.MAX_VALUE);
        setAdapter(new MoviceTicketDateAdapter(getActivity()));
        onRefreshs();
    }
}
