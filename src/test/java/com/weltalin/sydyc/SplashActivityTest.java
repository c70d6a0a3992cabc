/*
 * Runs the app start under Robolectric. SplashActivity is polled until it starts another activity,
 * and the test then checks that the splash screen finishes and that the mall config, the value
 * from Common.checkMall and the cinema list were all saved. The captured intent then builds
 * MainActivity, and the test waits until the shop list has rows. Finally it prints the tab labels
 * and shop names and checks the tab order and which tab is selected.
 */
package com.weltalin.sydyc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garravio.mallcoo.MainActivity;
import com.garravio.mallcoo.R;
import com.garravio.mallcoo.db.CinemaListDB;
import com.garravio.mallcoo.db.MallConfigDB;
import com.garravio.mallcoo.shop.ShopListBottomFragmentV2;
import com.garravio.mallcoo.shop.v3.MerchantListFragment;
import com.garravio.mallcoo.testutil.MallTest;
import com.garravio.mallcoo.util.Common;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start: the splash screen loads the mall from the server, then the main screen opens on
 * the shops section. Prints what the main screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void startSavesTheMallAndOpensTheMainScreen() {
        MallTest.startServer();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // peekNextStartedActivity leaves the intent in place, so the next line can still take it
        // with getNextStartedActivity.
        MallTest.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertEquals("搜索咖啡", new MallConfigDB(splash).getMallConfig().getDefaultKeywordDesc());
        assertEquals(97, Common.checkMall(splash));
        // Reads the first entry of the saved list's d array; 301 matches the cinema shop used in
        // AmusementMainFragmentTest's data.
        assertEquals(301, new CinemaListDB(splash).getCinemaListInfo().optJSONArray("d").optJSONObject(0).optInt("sid"));

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ShopListBottomFragmentV2 shops = (ShopListBottomFragmentV2) main.getSupportFragmentManager().findFragmentByTag("shop");
        // The merchant list is a child fragment of the fragment tagged shop, so it is found
        // through that fragment's child manager.
        MerchantListFragment list = (MerchantListFragment) shops.getChildFragmentManager().findFragmentById(R.id.merchant_list);
        MallTest.waitFor(() -> list.getAdapter().getCount() > 0);

        StringBuilder screen = new StringBuilder("Main screen:");
        ViewGroup tabs = main.findViewById(R.id.main_tab);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            TextView tab = (TextView) tabs.getChildAt(i);
            // The selected tab is wrapped in brackets, so the prefix check below proves both the
            // tab order and that the first tab is the selected one.
            screen.append(tab.isSelected() ? " [" + tab.getText() + "]" : " " + tab.getText());
        }
        screen.append("\nShops:");
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            screen.append(' ').append(list.getAdapter().getItem(i).getN());
        }
        System.out.println(screen);
        assertTrue(screen.toString().startsWith("Main screen: [商家] 休闲娱乐 积分 冰场"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.tab).getVisibility());
    }
}
