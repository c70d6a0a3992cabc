/*
 * Shows three tabs in one fragment, each with its own FrameLayout in amusement_main_fragment: a
 * web page, a movie screen and a food queue list. onCreateView inflates the layout,
 * onActivityCreated stores the host and wires the tab header, and each tab tap calls creatFragment
 * with the tab position. creatFragment puts the tab's child fragment into its frame through one
 * transaction on the host's support fragment manager, then shows that frame and hides the other
 * two. The pub and food fragments are kept in fields after their first build, so later taps only
 * switch visibility. The header's back views finish the host activity.
 */
package com.garravio.mallcoo.wxc;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.garravio.mallcoo.R;
import com.garravio.mallcoo.db.CinemaListDB;
import com.garravio.mallcoo.db.MallInfoDB;
import com.garravio.mallcoo.food.FoodListBottomFragmentV2;
import com.garravio.mallcoo.movie.CinemaActivity;
import com.garravio.mallcoo.movie.MovieListFragment;
import com.garravio.mallcoo.util.Common;
import com.garravio.mallcoo.webview.NewWebViewFragment;
import com.garravio.mallcoo.widget.TabWidget;
import com.garravio.mallcoo.widget.header.TabHeader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述: 休闲娱乐
 */
@SuppressLint("ValidFragment")
public class AmusementMainFragment extends Fragment implements View.OnClickListener {
    private Activity mActivity;
    private View view;

    private TabHeader tabHeader;
    private FrameLayout foodFra;
    private FrameLayout pubFra;
    private FrameLayout movieFra;

    /**
     * Order matters: creatFragment maps position 0 to the pub web page, 1 to the movie tab and 2
     * to the food list.
     */
    private String[] tabStr = {"小酒馆", "电影购票", "餐饮排队"};
    private FoodListBottomFragmentV2 foodBottomFragmentV2;
    private NewWebViewFragment pubFragment;
    private NewWebViewFragment movieFragment;
    private MovieListFragment movieListFragment;
    /**
     * Replaced with a new transaction on every creatFragment call and committed at the end of that
     * call.
     */
    private FragmentTransaction ft;

    private FragmentActivity mFragmentActivity;

    public AmusementMainFragment() {

    }

    /**
     * creatFragment gets its fragment manager and the cinema screens from mFragmentActivity, which
     * onActivityCreated also sets when the system used the empty constructor.
     */
    public AmusementMainFragment(FragmentActivity fragmentActivity) {
        this.mFragmentActivity = fragmentActivity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent and kept in view, because getViews looks up the header and
        // frames from it after onActivityCreated.
        view = inflater.inflate(R.layout.amusement_main_fragment, null);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Saved so onClick can finish the hosting activity. A fragment that the system made anew
        // with the empty constructor takes its host here too.
        mActivity = getActivity();
        mFragmentActivity = getActivity();
        getViews();
    }

    private void getViews() {
        tabHeader = (TabHeader) view.findViewById(R.id.tab_header);

        foodFra = (FrameLayout) view.findViewById(R.id.food_fra);//美食fragment
        pubFra = (FrameLayout) view.findViewById(R.id.pub_fra);
        movieFra = (FrameLayout) view.findViewById(R.id.movie_fra);
        tabHeader.setVisibility(View.VISIBLE);
        tabHeader.setLeftClickListener(this);
        initTabHeader(tabStr);
    }

    /**
     * getViews sets the header visible just before this call, so on that path the tab listener is
     * always wired.
     */
    private void initTabHeader(String[] tabStr) {
        if (tabHeader.getVisibility() == View.VISIBLE) {
            tabHeader.initTab(tabStr, new TabWidget.IOnItemClickListener() {

                @Override
                public void itemCilck(int position) {
                    creatFragment(position);
                }
            });
        }
    }

    /**
     * Any position other than 0, 1 or 2 matches no branch, so an empty transaction is committed
     * and no frame visibility changes.
     */
    private void creatFragment(int position) {
        tabHeader.setLineVisible(View.VISIBLE);
        FragmentManager fragmentManager = mFragmentActivity.getSupportFragmentManager();
        // All replace calls below go into this one transaction, which commitAllowingStateLoss
        // commits at the end.
        ft = fragmentManager.beginTransaction();

        if (position == 0) {
            // Built only on the first visit; it then stays in pub_fra, so later visits just make
            // that frame visible.
            if (pubFragment == null) {
                pubFragment = new NewWebViewFragment();
                Bundle bundle = new Bundle();
                bundle.putString("url", "http://m.pub.example/host.html?id=30206");
                pubFragment.setArguments(bundle);
                ft.replace(R.id.pub_fra, pubFragment, "pub");
            }
            foodFra.setVisibility(View.GONE);
            pubFra.setVisibility(View.VISIBLE);
            movieFra.setVisibility(View.GONE);

        } else if (position == 1) {
            if (movieFragment == null) {
                // The movie tab shows a web page when the stored mall info has a non-empty movie
                // URL; otherwise the cached cinema list decides what happens.
                MallInfoDB mallInfoDB = new MallInfoDB(getActivity());
                String movieUrl = mallInfoDB.getMallInfo().getMovieWebViewUrl();
                Common.println("url == " + movieUrl);
                if (!TextUtils.isEmpty(movieUrl)) {//url的ui
                    movieFragment = new NewWebViewFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("url", movieUrl);
                    movieFragment.setArguments(bundle);
                    ft.replace(R.id.movie_fra, movieFragment, "movie");
                } else {
                    CinemaListDB cinemaListDB = new CinemaListDB(mFragmentActivity);
                    JSONObject object = cinemaListDB.getCinemaListInfo();

                    // The cinemas sit in the "d" array of the cached JSON.
                    JSONArray d = object.optJSONArray("d");

                    // With no cinemas the method shows a toast and returns before the commit and
                    // the visibility changes, so the current tab stays on screen.
                    if (d == null || d.length() == 0) {
                        Toast.makeText(mFragmentActivity, getResources().getString(R.string.start_activity_util_no_data), Toast.LENGTH_LONG).show();
                        return;
                    }
                    //有数据
                    //默认第一个影院
                    if (d.length() > 1) {//如果影院数大于1
                        Intent intent = new Intent(mFragmentActivity, CinemaActivity.class);
                        intent.putExtra("json", object + "");
                        startActivity(intent);

                        return;//先直接跳转到影院列表
                    }

                    // Exactly one cinema: its sid goes to MovieListFragment, for example a first
                    // entry with sid 12 gives a bundle with sid 12 and isCloseHeader true.
                    int sid = 0;
                    try {
                        sid = d.getJSONObject(0).optInt("sid");
                        // Stored in movieListFragment, not movieFragment, so the null check above
                        // still passes and a new list fragment is built on each visit to this tab.
                        movieListFragment = new MovieListFragment();
                        Bundle bundle = new Bundle();
                        bundle.putInt("sid", sid);
                        bundle.putBoolean("isCloseHeader", true);
                        movieListFragment.setArguments(bundle);
                        ft.replace(R.id.movie_fra, movieListFragment, "movie");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            foodFra.setVisibility(View.GONE);
            pubFra.setVisibility(View.GONE);
            movieFra.setVisibility(View.VISIBLE);
        } else if (position == 2) {
            if (foodBottomFragmentV2 == null) {
                // Both scroll callbacks are left empty, so this host ignores the list's scroll
                // position and top events.
                foodBottomFragmentV2 = new FoodListBottomFragmentV2("", false, false, true, new FoodListBottomFragmentV2.IListViewScrollV2() {
                    @Override
                    public void onListViewScroll(int scrollY) {

                    }

                    @Override
                    public void onTopListener() {

                    }
                });
                ft.replace(R.id.food_fra, foodBottomFragmentV2, "food");
            }
            foodFra.setVisibility(View.VISIBLE);
            pubFra.setVisibility(View.GONE);
            movieFra.setVisibility(View.GONE);
        }
        // commitAllowingStateLoss lets the commit run even after the host has saved its state, at
        // the cost that this change may be lost when that state is restored.
        ft.commitAllowingStateLoss();
    }


    @Override
    public void onClick(View v) {
        // Registered through setLeftClickListener; either back id finishes the activity stored in
        // onActivityCreated.
        if (v.getId() == R.id.tab_header_back || v.getId() == R.id.new_back) {
            mActivity.finish();
        }
    }
}
