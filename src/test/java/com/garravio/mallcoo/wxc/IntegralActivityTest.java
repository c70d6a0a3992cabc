/*
 * Checks the points screen and the main tab bar under Robolectric. The first test waits for the
 * count text, then for the record list to grow from 10 to 13 rows once it is scrolled to its end,
 * and then taps each row and checks the intent that row starts. The second test taps main tabs in
 * turn and checks that tabs which start other screens leave the earlier tab selected.
 */
package com.garravio.mallcoo.wxc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garravio.mallcoo.MainActivity;
import com.garravio.mallcoo.R;
import com.garravio.mallcoo.shop.ShopListFragment;
import com.garravio.mallcoo.testutil.MallTest;
import com.garravio.mallcoo.wxc.icerink.IceRinkActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

/** Stub data: fruit count 120, 13 fruit records. */
@RunWith(RobolectricTestRunner.class)
public class IntegralActivityTest {
    @BeforeClass
    public static void server() {
        // Runs once for the class, so both tests use the same started server.
        MallTest.startServer();
    }

    @Test
    public void pointsShowCountPagedRecordsAndRows() {
        IntegralActivity a = Robolectric.buildActivity(IntegralActivity.class).setup().get();
        TextView count = a.findViewById(R.id.textView_count);
        MallTest.waitFor(() -> "120个".equals(count.getText().toString()));
        FruitDateListFragment list = (FruitDateListFragment) a.getSupportFragmentManager()
                .findFragmentById(R.id.container);
        // The first page holds 10 of the 13 records.
        MallTest.waitFor(() -> list.getAdapter().getCount() == 10);
        // Selecting the last row should fetch the next page, which adds the remaining 3 records
        // (10 + 3 = 13).
        list.getListView().setSelection(list.getListView().getCount() - 1);
        MallTest.waitFor(() -> list.getAdapter().getCount() == 13);

        ShadowActivity shadow = Shadows.shadowOf(a);
        a.findViewById(R.id.linearLayout_integral).performClick();
        assertEquals(FruitExchangeActivity.class.getName(),
                shadow.getNextStartedActivity().getComponent().getClassName());
        a.findViewById(R.id.linearLayout_time).performClick();
        Intent time = shadow.getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), time.getComponent().getClassName());
        // The time row and the market row both open MainActivity; they differ only in the boolean
        // extra each one sets.
        assertTrue(time.getBooleanExtra("gotoWXTime", false));
        a.findViewById(R.id.linearLayout_market).performClick();
        Intent market = shadow.getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), market.getComponent().getClassName());
        assertTrue(market.getBooleanExtra("gotoXFruit", false));
        // A main screen made anew for it shows the shops section once.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, market).setup().get();
        // Exactly one ShopListFragment may be among the top-level fragments, so the gotoXFruit
        // extra must not add a second copy of the shops section.
        assertEquals(1, main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ShopListFragment).count());
    }

    @Test
    public void pointsAndRinkTabsLeaveTheShownSectionHighlighted() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup tabs = main.findViewById(R.id.main_tab);
        // Child 1 becomes selected first; children 3 and 2 each start a separate activity, so the
        // selection must stay on child 1 after both taps.
        tabs.getChildAt(1).performClick();
        tabs.getChildAt(3).performClick();
        assertEquals(IceRinkActivity.class.getName(),
                Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(tabs.getChildAt(1).isSelected());
        assertFalse(tabs.getChildAt(3).isSelected());
        tabs.getChildAt(2).performClick();
        assertEquals(IntegralActivity.class.getName(),
                Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(tabs.getChildAt(1).isSelected());
    }
}
