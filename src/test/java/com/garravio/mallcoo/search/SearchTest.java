/*
 * Drives SearchActivityV2, opened with type 2, against a stub server started once for the class.
 * An empty search only toasts, and typing shows tip rows from the server. A search opens
 * ShopListSearchActivity and finishes the activity. Searches become a history list that the clear
 * button empties only after confirmation. A second test checks SearchDataSource directly: it keeps
 * at most ten entries, newest first, and a repeated entry moves to the front rather than appearing
 * twice.
 */
package com.garravio.mallcoo.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.garravio.mallcoo.R;
import com.garravio.mallcoo.entity.SearchHistoryEntity;
import com.garravio.mallcoo.search.adapter.SearchHistoryAdapter;
import com.garravio.mallcoo.search.adapter.SearchTipAdapter;
import com.garravio.mallcoo.search.model.SearchDataSource;
import com.garravio.mallcoo.testutil.MallTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Stub data assumed: at least one shop whose name contains "咖啡". */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /**
     * One server serves every test in the class.
     */
    @BeforeClass
    public static void server() throws Exception {
        MallTest.startServer();
    }

    private static SearchActivityV2 open() {
        Intent it = new Intent(RuntimeEnvironment.getApplication(), SearchActivityV2.class).putExtra("type", 2);
        return Robolectric.buildActivity(SearchActivityV2.class, it).setup().get();
    }

    /**
     * The list's adapter is a HeaderViewListAdapter, so this unwraps it to reach the tip or
     * history adapter. It returns null while no adapter is set.
     */
    private static ListAdapter shown(SearchActivityV2 a) {
        ListAdapter ad = ((ListView) a.findViewById(R.id.search_list)).getAdapter();
        return ad == null ? null : ((HeaderViewListAdapter) ad).getWrappedAdapter();
    }

    /**
     * Types the text, taps the search button and returns the activity started by that tap, or null
     * if none started.
     */
    private static Intent search(SearchActivityV2 a, String text) {
        ((EditText) a.findViewById(R.id.new_edit)).setText(text);
        a.findViewById(R.id.search_right_text).performClick();
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void searchShowsTipsOpensShopsAndKeepsHistory() {
        SearchActivityV2 a = open();
        // With the box empty, tapping search only toasts: nothing starts and the activity stays
        // open.
        a.findViewById(R.id.search_right_text).performClick();
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        assertNull(shadowOf(a).getNextStartedActivity());

        ((EditText) a.findViewById(R.id.new_edit)).setText("咖啡");
        // Tips arrive from the server after the text changes, so the test waits until the list
        // holds the tip adapter. Then every tip's name must contain the typed text.
        MallTest.waitFor(() -> shown(a) instanceof SearchTipAdapter);
        SearchTipAdapter tips = (SearchTipAdapter) shown(a);
        assertTrue(tips.getCount() > 0);
        for (int i = 0; i < tips.getCount(); i++) {
            assertTrue(tips.getItem(i).getN().contains("咖啡"));
        }
        Intent next = search(a, "咖啡");
        assertEquals(ShopListSearchActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("咖啡", next.getStringExtra("keywords"));
        assertTrue(a.isFinishing());

        // A second search runs in a fresh activity, and a third activity opens on the history,
        // newest first: 奶茶 then 咖啡.
        search(open(), "奶茶");
        SearchActivityV2 c = open();
        SearchHistoryAdapter history = (SearchHistoryAdapter) shown(c);
        assertEquals(2, history.getCount());
        assertEquals("奶茶", history.getItem(0).getHistory());
        assertEquals("咖啡", history.getItem(1).getHistory());

        c.findViewById(R.id.button_clearn).performClick();
        // The clear tap only opens a confirm dialog, so the history stays at 2. After the positive
        // button and an idle main looper, both the adapter and the stored history are empty.
        assertEquals(2, history.getCount());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, history.getCount());
        assertTrue(new SearchDataSource(c).getHistory().isEmpty());
    }

    private static SearchHistoryEntity entry(String text) {
        SearchHistoryEntity e = new SearchHistoryEntity();
        e.setHistory(text);
        return e;
    }

    @Test
    public void historyKeepsTenNewestFirstWithoutRepeats() {
        SearchDataSource ds = new SearchDataSource(RuntimeEnvironment.getApplication());
        // Adding k0 through k11 keeps the newest ten, k11 down to k2, and drops k0 and k1.
        for (int i = 0; i < 12; i++) {
            ds.add(entry("k" + i));
        }
        List<SearchHistoryEntity> h = ds.getHistory();
        assertEquals(10, h.size());
        assertEquals("k11", h.get(0).getHistory());
        assertEquals("k10", h.get(1).getHistory());
        assertEquals("k2", h.get(9).getHistory());

        // Re-adding k5 moves it to the front without growing the list, so k2 stays last and k5
        // appears once.
        ds.add(entry("k5"));
        h = ds.getHistory();
        assertEquals(10, h.size());
        assertEquals("k5", h.get(0).getHistory());
        assertEquals("k11", h.get(1).getHistory());
        assertEquals("k2", h.get(9).getHistory());
        assertEquals(h.indexOf(entry("k5")), h.lastIndexOf(entry("k5")));
    }
}
