/*
 * Checks three shop-list rules without the stub server. Filter merges the latest floor, category
 * and order picks into one onFilterChange call. ViewPagerAdapter.createList splits a list into
 * fixed-size pages. BaseListFragment stops asking for more rows after a short page, and starts
 * again after a pull refresh. Probe counts the refresh and load-more calls that the base list
 * makes, and pullDown feeds it a made-up drag gesture.
 */
package com.garravio.mallcoo.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.garravio.mallcoo.R;
import com.garravio.mallcoo.entity.BlockFloorListApiEntity;
import com.garravio.mallcoo.entity.CategoryEntity;
import com.garravio.mallcoo.entity.SequenceEntity;
import com.garravio.mallcoo.entity.ShopListConfigDataApiEntity.Tl;
import com.garravio.mallcoo.shop.v3.BaseListFragment;
import com.garravio.mallcoo.shop.v3.adapter.ViewPagerAdapter;
import com.garravio.mallcoo.shop.v3.filter.Filter;
import com.garravio.mallcoo.testutil.MallTest;
import com.garravio.mallcoo.util.adapter.BaseAdapterHelper;
import com.garravio.mallcoo.util.adapter.QuickAdapter;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShopListRulesTest {

    @Test
    public void filterReportsTheLastPickOfEachPopup() {
        // Each onFilterChange call adds one string, with floor, category and sequence joined by
        // "|", so a field not yet picked shows as nothing between the bars.
        List<String> seen = new ArrayList<>();
        Filter filter = new Filter() {
            @Override
            protected void onFilterChange(String floorId, String categoryId, String sequence) {
                seen.add(floorId + "|" + categoryId + "|" + sequence);
            }
        };
        Gson gson = new Gson();
        // A pick fills only its own field and later picks keep it, so this floor pick alone gives
        // "12||".
        filter.onItemClick(gson.fromJson("{id:'12',name:'2F'}", BlockFloorListApiEntity.Floorlist.class));
        filter.onItemClick(gson.fromJson("{cid:2,val:'美食'}", CategoryEntity.class));
        filter.onItemClick(new SequenceEntity("人气最高", "1"));
        // A value of none of the three entity types still fires the callback with the stored picks
        // unchanged, which is why the last expected entry repeats "12|2|1".
        filter.onItemClick("other");
        assertEquals(Arrays.asList("12||", "12|2|", "12|2|1", "12|2|1"), seen);
    }

    @Test
    public void createListCutsPagesOfEight() {
        List<Tl> tl = new ArrayList<>();
        // With 19 items and a page size of 8, the pages hold 8, 8 and 3 items.
        for (int i = 0; i < 19; i++) {
            tl.add(new Tl());
        }
        List<List<Tl>> pages = ViewPagerAdapter.createList(tl, 8);
        assertEquals(Arrays.asList(8, 8, 3), Arrays.asList(pages.get(0).size(), pages.get(1).size(), pages.get(2).size()));
        assertEquals(3, pages.size());
        // Index 16 (2 × 8) is the first item of the third page, and assertSame shows the pages
        // hold the input objects themselves.
        assertSame(tl.get(16), pages.get(2).get(0));
        // Empty input gives no pages at all, not one empty page.
        assertTrue(ViewPagerAdapter.createList(new ArrayList<Tl>(), 8).isEmpty());
    }

    /** A list that counts the pages it is asked for. */
    public static class Probe extends BaseListFragment<String> {
        /**
         * The test reads these counters directly: refreshes counts onRefreshs calls and loads
         * counts onLoadMore calls made by the base list.
         */
        int refreshes;
        int loads;

        @Override
        protected void onFragmentCreate() {
            // The cast needs the root view of item_view_tag_item to be a TextView, because each
            // row writes its string straight into that root.
            setAdapter(new QuickAdapter<String>(getActivity(), R.layout.item_view_tag_item) {
                @Override
                protected void convert(BaseAdapterHelper helper, String item) {
                    ((TextView) helper.getView()).setText(item);
                }
            });
        }

        @Override
        protected void onRefreshs() {
            refreshes++;
        }

        @Override
        protected void onLoadMore() {
            loads++;
        }
    }

    /**
     * Sends a down at y 10, moves at y 60, 110 … 360 (seven steps of 50) and an up at y 400. Event
     * times rise with y, so the list sees one steady downward drag.
     */
    private static void pullDown(ListView list) {
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        for (int y = 60; y <= 400; y += 50) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 10, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, 10, 400, 0));
    }

    @Test
    public void shortPageEndsPagingUntilAPullRefreshes() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Probe probe = new Probe();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, probe).commitNow();
        // With a page size of 2, the two-row page below counts as full and the one-row page counts
        // as short.
        probe.setPagerSize(2);
        List<String> page = Arrays.asList("A", "B");

        probe.showRefreshData(page);
        // The page counter reads 2 after the refresh and 3 after the next delivered page, so
        // waiting on it confirms that each page was taken in.
        MallTest.waitFor(() -> probe.getAdapter().getCount() == 2 && probe.getCurrentPage() == 2);
        // A full page in view: its last row has asked for the next one.
        int loads = probe.loads;
        // The full page put its last row on screen, which called onLoadMore at least once; that
        // count is the baseline for the next checks.
        assertTrue(loads > 0);
        // One row is fewer than the page size of 2, so this page should end paging.
        probe.showMoreData(page.subList(0, 1));
        MallTest.waitFor(() -> probe.getAdapter().getCount() == 3 && probe.getCurrentPage() == 3);
        // Waits until position 3 is the last one visible, so the end of the list has been on
        // screen and could have asked for another page.
        MallTest.waitFor(() -> probe.getListView().getLastVisiblePosition() == 3);
        // An unchanged count shows that the short page stopped further load-more calls.
        assertEquals(loads, probe.loads);

        pullDown(probe.getListView());
        // The drag from pullDown gives exactly one refresh.
        assertEquals(1, probe.refreshes);
        probe.showRefreshData(page);
        MallTest.waitFor(() -> probe.getAdapter().getCount() == 2 && probe.getCurrentPage() == 2);
        // A full page after the refresh starts paging again, adding exactly one load.
        MallTest.waitFor(() -> probe.loads == loads + 1);
    }
}
