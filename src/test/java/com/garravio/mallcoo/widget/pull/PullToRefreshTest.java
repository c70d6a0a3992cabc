/*
 * Builds a PullToRefresh list of shops on the search endpoint and checks paging and pull refresh.
 * Pages of 10 rows are requested until a shorter page arrives, rows build up with no duplicates,
 * and a pull drag reloads page one in place of the earlier rows. The listener records the row
 * count of each reply's "d" array. The server starts once for the class.
 */
package com.garravio.mallcoo.widget.pull;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.garravio.mallcoo.shop.ShopListAdapter;
import com.garravio.mallcoo.testutil.MallTest;
import com.garravio.mallcoo.util.Constant;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Stub data assumed: between 11 and 19 shops (so two pages, the second short). */
@RunWith(RobolectricTestRunner.class)
public class PullToRefreshTest {

    @BeforeClass
    public static void server() throws Exception {
        MallTest.startServer();
    }

    @Test
    public void pagesUntilAShortPageAndAPullReloadsPageOne() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        // The same list is given to the adapter and to PullToRefresh, which fills it as pages
        // arrive.
        final ArrayList<JSONObject> rows = new ArrayList<>();
        final List<Integer> pages = new ArrayList<>();
        Map<String, String> params = new HashMap<>();
        // An empty "n" search matches every shop.
        params.put("n", "");
        PullToRefreshListView view = (PullToRefreshListView) new PullToRefresh(a).getView(Constant.SEARCH_SHOPLIST,
                params, rows, new ShopListAdapter(a, rows), new PullToRefresh.IPullToRefreshListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                    }

                    @Override
                    public void onDataLoaded(JSONObject json, ArrayList<JSONObject> r) {
                        pages.add(json.optJSONArray("d").length());
                    }
                });
        a.setContentView(view);
        final ListView list = view.getRefreshableView();
        // Scrolling to the end brings the last row into view, which asks for the next page.
        MallTest.waitFor(() -> {
            // Selects the last row again on every poll, because the row count grows as each page
            // arrives.
            list.setSelection(list.getCount() - 1);
            // Stops once the latest page is shorter than 10 rows, which is the page that ends
            // paging.
            return !pages.isEmpty() && pages.get(pages.size() - 1) < 10;
        });
        // With 11 to 19 shops, this means one page of 10 and then one page of 1 to 9.
        assertEquals(2, pages.size());
        assertEquals(10, (int) pages.get(0));
        Set<Integer> ids = new HashSet<>();
        for (JSONObject row : rows) {
            ids.add(row.optInt("id"));
        }
        // Distinct ids equal 10 plus the second page, so the pages do not overlap; for example, 15
        // shops give 10 + 5 = 15.
        assertEquals(10 + pages.get(1), ids.size());
        assertEquals(ids.size(), rows.size());

        int firstId = rows.get(0).optInt("id");
        list.setSelection(0);
        MallTest.waitFor(() -> list.getFirstVisiblePosition() == 0);
        // Drags down from y 10 through 40, 80 … 200 in steps of 40, then lifts at y 200, starting
        // from the top of the list.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        for (int y = 40; y <= 200; y += 40) {
            list.dispatchTouchEvent(MotionEvent.obtain(0, y, MotionEvent.ACTION_MOVE, 10, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(0, 240, MotionEvent.ACTION_UP, 10, 200, 0));
        MallTest.waitFor(() -> pages.size() == 3);
        // The refresh replaces the rows with page one only: 10 rows, with the same first shop as
        // before.
        assertEquals(10, rows.size());
        assertEquals(firstId, rows.get(0).optInt("id"));
    }
}
