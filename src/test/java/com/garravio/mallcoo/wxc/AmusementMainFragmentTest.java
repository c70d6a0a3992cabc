/*
 * Drives AmusementMainFragment inside a bare FragmentActivity under Robolectric and checks which
 * fragment fills each container as tabs are tapped. One test builds the fragment with its
 * no-argument constructor and only waits for the pub container to hold a NewWebViewFragment. The
 * other rewrites the saved cinema list and mall info between taps of the same movie tab, so each
 * tap takes a different branch: a cinema picker for two cinemas, a movie list for one, a toast for
 * none, and a web page once a movie URL is saved. The steps must run in this order, because each
 * branch depends on the data the step before it left behind.
 */
package com.garravio.mallcoo.wxc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import com.garravio.mallcoo.R;
import com.garravio.mallcoo.db.CinemaListDB;
import com.garravio.mallcoo.db.MallInfoDB;
import com.garravio.mallcoo.food.FoodListBottomFragmentV2;
import com.garravio.mallcoo.movie.CinemaActivity;
import com.garravio.mallcoo.movie.MovieListFragment;
import com.garravio.mallcoo.shop.v3.ShopDetailsActivity;
import com.garravio.mallcoo.testutil.MallTest;
import com.garravio.mallcoo.webview.NewWebViewFragment;
import com.garravio.mallcoo.widget.MovieGallery;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Stub data: cinema shop 301 with two hot movies. The cinema list and movie url are set per branch.
 */
@RunWith(RobolectricTestRunner.class)
public class AmusementMainFragmentTest {

    @Test
    public void leisureMadeAnewBySystemStillOpensItsTab() {
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FragmentManager fm = a.getSupportFragmentManager();
        // commitNow attaches the fragment synchronously, so its views exist before waitFor starts
        // polling; the no-argument constructor is the one Android uses when it recreates a
        // fragment.
        fm.beginTransaction().add(android.R.id.content, new AmusementMainFragment()).commitNow();
        MallTest.waitFor(() -> fm.findFragmentById(R.id.pub_fra) instanceof NewWebViewFragment);
    }

    @Test
    public void leisureOpensOnPubAndItsMovieTabTakesEachBranch() throws Exception {
        MallTest.startServer();
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CinemaListDB cinemas = new CinemaListDB(a);
        // Two cinemas are saved before the fragment starts, so the first movie-tab tap opens the
        // picker instead of a movie list.
        cinemas.save("{'m':1,'d':[{'sid':301,'n':'万象影城'},{'sid':302,'n':'二号影城'}]}");
        FragmentManager fm = a.getSupportFragmentManager();
        fm.beginTransaction().add(android.R.id.content, new AmusementMainFragment(a)).commitNow();
        MallTest.waitFor(() -> fm.findFragmentById(R.id.pub_fra) instanceof NewWebViewFragment);
        assertEquals(View.VISIBLE, a.findViewById(R.id.pub_fra).getVisibility());
        // The movie tab is child 1 of the tab header; child 2 is the food tab tapped at the end.
        View movieTab = ((ViewGroup) a.findViewById(R.id.tab_header_tabs)).getChildAt(1);

        movieTab.performClick();
        Intent picker = shadowOf(a).getNextStartedActivity();
        assertEquals(CinemaActivity.class.getName(), picker.getComponent().getClassName());
        CinemaActivity c = Robolectric.buildActivity(CinemaActivity.class, picker).setup().get();
        ListView list = c.findViewById(R.id.listView_cinema);
        assertEquals("二号影城", list.getAdapter().getItem(1));
        // Row 1 is the second cinema, so the started intent must carry shop id 302 under
        // ShopDetailsActivity's key; 0 would mean the extra is missing.
        list.performItemClick(null, 1, 1);
        assertEquals(302, shadowOf(c).getNextStartedActivity().getIntExtra(ShopDetailsActivity.INTENT_SHOP_ID_KEY, 0));

        // With only one cinema left, the same tap skips the picker and puts MovieListFragment in
        // movie_fra; the wait lasts until the gallery holds shop 301's two hot movies.
        cinemas.save("{'m':1,'d':[{'sid':301,'n':'万象影城'}]}");
        movieTab.performClick();
        MallTest.waitFor(() -> fm.findFragmentById(R.id.movie_fra) instanceof MovieListFragment
                && ((MovieGallery) a.findViewById(R.id.gallery)).getCount() == 2);
        assertEquals(View.VISIBLE, a.findViewById(R.id.movie_fra).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.pub_fra).getVisibility());

        cinemas.save("{'m':1,'d':[]}");
        movieTab.performClick();
        assertEquals("暂无数据", ShadowToast.getTextOfLatestToast());

        // The cinema list is still empty here, so the saved movie URL is what turns the tab from
        // the toast to a NewWebViewFragment that loads that URL.
        new MallInfoDB(a).save("{'m':1,'d':{'movieWebViewUrl':'http://mall.example/movie'}}");
        movieTab.performClick();
        MallTest.waitFor(() -> fm.findFragmentById(R.id.movie_fra) instanceof NewWebViewFragment);
        // The fragment's root view is cast to WebView, so this line expects NewWebViewFragment's
        // view to be the WebView itself.
        WebView web = (WebView) fm.findFragmentById(R.id.movie_fra).getView();
        assertEquals("http://mall.example/movie", shadowOf(web).getLastLoadedUrl());

        ((ViewGroup) a.findViewById(R.id.tab_header_tabs)).getChildAt(2).performClick();
        // Switching to the food tab must hide movie_fra as well as show food_fra.
        MallTest.waitFor(() -> fm.findFragmentById(R.id.food_fra) instanceof FoodListBottomFragmentV2);
        assertEquals(View.VISIBLE, a.findViewById(R.id.food_fra).getVisibility());
        assertTrue(a.findViewById(R.id.movie_fra).getVisibility() == View.GONE);
    }
}
