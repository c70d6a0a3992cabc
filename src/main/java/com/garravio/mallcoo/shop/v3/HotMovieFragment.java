/*
 * Shows a shop's hot movies in a gallery above three date tabs: today, tomorrow and the day after.
 * onCreate reads the shop id and attaches a HotMoviePresenter, which calls showHotMovies back with
 * the list. Picking a gallery item updates the title and split score and pushes the movie id into
 * the date-list child fragment. Picking a tab replaces that child with a list for the chosen day,
 * built from the last picked movie id. The first tab is marked and its list loaded when the view
 * is created.
 */
package com.garravio.mallcoo.shop.v3;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.AdapterView;

import com.garravio.mallcoo.R;
import com.garravio.mallcoo.entity.HotMovieApiEntity;
import com.garravio.mallcoo.shop.v3.adapter.HotMovieAdapter;
import com.garravio.mallcoo.shop.v3.presenter.HotMoviePresenter;
import com.garravio.mallcoo.shop.v3.views.HotMovieView;
import com.garravio.mallcoo.util.Common;
import com.garravio.mallcoo.widget.MovieGallery;
import com.garravio.mallcoo.widget.TabLayout;
import com.garravio.mallcoo.widget.v2.McTextView;

public class HotMovieFragment extends BaseFragment implements AdapterView.OnItemSelectedListener, HotMovieView,
        TabLayout.OnTabSelectListener {

    /**
     * This key is shared by newInstance, which writes the shop id into the arguments, and
     * onCreate, which reads it back.
     */
    private static String INTENT_KEY_SHOP_ID = "shopId";

    private MovieGallery mGallery;
    private TabLayout mTabLayout;
    private McTextView mTextViewName;
    private McTextView mTextViewScoreLeft;
    private McTextView mTextViewScoreRight;
    private McTextView mTextViewToday;
    private McTextView mTextViewTomorrow;
    private McTextView mTextViewAcquired;

    private HotMovieAdapter mAdapter;

    private HotMoviePresenter presenter;
    private int shopId = 0;
    /**
     * mMovieId stays 0 until a gallery item is selected, so the list created for the first tab in
     * onViewCreated gets movie id 0.
     */
    private int mMovieId = 0;

    public static HotMovieFragment newInstance(int shopId) {
        Bundle bundle = new Bundle();
        bundle.putInt(INTENT_KEY_SHOP_ID, shopId);
        HotMovieFragment fragment = new HotMovieFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        shopId = getArguments().getInt(INTENT_KEY_SHOP_ID);
        presenter = new HotMoviePresenter();
        presenter.attachView(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_hot_movie;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each tab label is built the same way from Common's date helpers and the month and day
        // words from resources. The three labels differ only in the base date and the leading
        // word.
        String today = Common.formatToDateTime(Common.getToday(),
                getResources().getString(R.string.movie_subprime_list_main_activity_today), "MM")
                + getResources().getString(R.string.movie_subprime_list_main_activity_month)
                + Common.formatDateTime(Common.getToday() + "\n", "dd")
                + getResources().getString(R.string.movie_subprime_list_main_activity_day);

        String tomorrow = Common.formatToDateTime(Common.getTomorrow(),
                getResources().getString(R.string.movie_subprime_list_main_activity_tomorrow), "MM")
                + getResources().getString(R.string.movie_subprime_list_main_activity_month)
                + Common.formatDateTime(Common.getTomorrow() + "\n", "dd")
                + getResources().getString(R.string.movie_subprime_list_main_activity_day);

        String acquired = Common.formatToDateTime(Common.getAcquired(),
                getResources().getString(R.string.movie_subprime_list_main_activity_after_tomorrow), "MM")
                + getResources().getString(R.string.movie_subprime_list_main_activity_month)
                + Common.formatDateTime(Common.getAcquired() + "\n", "dd")
                + getResources().getString(R.string.movie_subprime_list_main_activity_day);
        String[] array = new String[]{today, tomorrow, acquired};

        mAdapter = new HotMovieAdapter(getActivity());
        mGallery = findViewById(R.id.gallery);
        mGallery.setAdapter(mAdapter);
        mGallery.setOnItemSelectedListener(this);

        mTextViewName = findViewById(R.id.textView_name);
        mTextViewScoreLeft = findViewById(R.id.textView_score_left);
        mTextViewScoreRight = findViewById(R.id.textView_score_right);

        mTabLayout = findViewById(R.id.tab_layout);
        mTabLayout.setOnTabSelectListener(this);
        mTextViewToday = findViewById(R.id.textView_today);
        // Today's label is marked selected by hand to match the onSeleted(0) call at the end of
        // this method.
        mTextViewToday.setSelected(true);
        mTextViewToday.setText(array[0]);
        mTextViewTomorrow = findViewById(R.id.textView_tomorrow);
        mTextViewTomorrow.setText(array[1]);
        mTextViewAcquired = findViewById(R.id.textView_acquired);
        mTextViewAcquired.setText(array[2]);
        presenter.getData(shopId);
        onSeleted(0);
    }

    @Override
    public void showHotMovies(HotMovieApiEntity api) {
        // Only a response whose M equals 1 fills the gallery. Items are appended, so a repeated
        // response adds to those already shown.
        if (api.getM() == 1) {
            mAdapter.addAll(api.getD());
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        mAdapter.setSeletedPosition(position);
        HotMovieApiEntity.HotMovieEntity entity = mAdapter.getItem(position);
        mMovieId = entity.getId();
        mTextViewName.setText(entity.getN());
        String score = entity.getS() == null ? "" : entity.getS();
        // The score is split into its first character and the rest, e.g. "8.5" gives "8" and ".5".
        // A missing or empty score leaves both blank.
        int split = Math.min(1, score.length());
        mTextViewScoreLeft.setText(score.subSequence(0, split));
        mTextViewScoreRight.setText(score.substring(split));

        FragmentManager manager = getChildFragmentManager();
        // The child is found by its container id. Fragment commits run asynchronously, so it can
        // be absent, and then only mMovieId keeps the choice for the next tab switch.
        MovieTicketDateListFragment fragment = (MovieTicketDateListFragment) manager.findFragmentById(R.id.container);
        if (fragment != null) {
            fragment.setMovieId(entity.getId());
        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onSeleted(int position) {
        // Today's label was selected directly in onViewCreated, so it is cleared here when another
        // tab is picked.
        if (position != 0) {
            mTextViewToday.setSelected(false);
        }
        // A position outside 0 to 2 matches no case and leaves the current child in place.
        switch (position) {
            case 0:
                replace(R.id.container, MovieTicketDateListFragment.newTodayInstance(shopId, mMovieId));
                break;
            case 1:
                replace(R.id.container, MovieTicketDateListFragment.newTomorrowInstance(shopId, mMovieId));
                break;
            case 2:
                replace(R.id.container, MovieTicketDateListFragment.newAcquiredInstance(shopId, mMovieId));
                break;
        }
    }
}
