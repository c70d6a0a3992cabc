/*
 * Drives the shop tab of the main screen against the stub server. It covers the tabs, the category
 * and floor popups, paging, opening shop details, rebuilding the activity and keyword search.
 * bottom() finds the shop fragment by the tag "shop", and merchants() gets its merchant list.
 * ids() reads the list's shop ids in order, pulled() unwraps a pull-to-refresh list, and opened()
 * clicks a row and checks that ShopDetailsActivity was started. merchants() must run before
 * bottom(), because it builds the activity that bottom() reads.
 */
package com.garravio.mallcoo.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.garravio.mallcoo.MainActivity;
import com.garravio.mallcoo.R;
import com.garravio.mallcoo.search.ShopListSearchActivity;
import com.garravio.mallcoo.shop.v3.MerchantListFragment;
import com.garravio.mallcoo.shop.v3.ShopDetailsActivity;
import com.garravio.mallcoo.testutil.MallTest;
import com.garravio.mallcoo.widget.pull.PullToRefreshListView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stub data: shopping (cid 1) shops 103 105 106 108 113, food (cid 2) 101 102 104 109 110 114,
 * life service (cid 10) 107 111 112 301, 15 in all; floor 12 holds 103 104 108 113; the shops
 * named with 咖啡 are 101 104 114; categories -1 全部, 1 购物, 2 美食, 10 生活服务.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopListTest {
    /**
     * Set by merchants() or directly by a test; bottom() and opened() read it, so it must be set
     * first.
     */
    private MainActivity activity;

    @Before
    public void server() throws Exception {
        // Runs before each test, so every test starts from fresh stub data.
        MallTest.startServer();
    }

    private ShopListBottomFragmentV2 bottom() {
        // The cast fails if the fragment tagged "shop" is of another type.
        return (ShopListBottomFragmentV2) activity.getSupportFragmentManager().findFragmentByTag("shop");
    }

    private MerchantListFragment merchants() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The merchant list is a child of the shop fragment, so it is looked up in that fragment's
        // child manager, not the activity's.
        return (MerchantListFragment) bottom().getChildFragmentManager().findFragmentById(R.id.merchant_list);
    }

    private static List<Integer> ids(MerchantListFragment list) {
        List<Integer> ids = new ArrayList<>();
        // Reads the adapter in order, so comparing with a list checks both which shops appear and
        // their order.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            ids.add(list.getAdapter().getItem(i).getId());
        }
        return ids;
    }

    private static ListView pulled(ViewGroup parent, int index) {
        // The child at index must be a PullToRefreshListView; rows and clicks go to the ListView
        // inside it.
        return ((PullToRefreshListView) parent.getChildAt(index)).getRefreshableView();
    }

    private static Intent opened(Activity activity, int position, ListView list) {
        // The position passed to performItemClick counts header rows, so it is not always the
        // shop's index in the adapter.
        list.performItemClick(null, position, 0);
        // Pops the most recent start request that was recorded for this activity.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShopDetailsActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void shopListTabsFiltersAndRows() {
        MerchantListFragment list = merchants();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tab).getVisibility());
        // The shopping tab lists category 1 under the header of types and tags.
        MallTest.waitFor(() -> ids(list).equals(Arrays.asList(103, 105, 106, 108, 113))
                && list.getListView().getHeaderViewsCount() == 1);
        // The list has one header, so position 1 is the first shop row, 103.
        assertEquals(103, opened(activity, 1, list.getListView()).getIntExtra("shopId", -1));

        TextView category = activity.findViewById(R.id.textView_category);
        category.performClick();
        // checkPopLayer is true while a popup is open; the back press must close it and leave the
        // screen in place.
        MallTest.waitFor(bottom()::checkPopLayer);
        activity.onBackPressed();
        assertFalse(bottom().checkPopLayer());
        category.performClick();
        MallTest.waitFor(bottom()::checkPopLayer);
        GridView grid = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.gridview);
        // Grid position 2 is 美食 (category 2), given the stub's category order -1, 1, 2, 10.
        grid.performItemClick(null, 2, 0);
        assertEquals("美食", category.getText().toString());
        // A pick closes the popup, sets the category label and relists the shops, here the six
        // food shops.
        assertFalse(bottom().checkPopLayer());
        MallTest.waitFor(() -> ids(list).equals(Arrays.asList(101, 102, 104, 109, 110, 114)));

        ViewGroup tabs = activity.findViewById(R.id.tab);
        // Tab index 2 lists the life service shops (category 10).
        tabs.getChildAt(2).performClick();
        MallTest.waitFor(() -> ids(list).equals(Arrays.asList(107, 111, 112, 301)));
        // A floor pick (北区 3F) keeps the tab's category, not the older 美食 pick.
        activity.findViewById(R.id.textView_floor).performClick();
        MallTest.waitFor(bottom()::checkPopLayer);
        View floors = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((ViewGroup) floors.findViewById(R.id.flowLayout_area)).getChildAt(0).performClick();
        ((ViewGroup) floors.findViewById(R.id.flowLayout_floor)).getChildAt(3).performClick();
        // Only 111 and 301 of the category 10 shops are on the picked floor; this result shows the
        // tab's category was used, not the earlier 美食 pick.
        MallTest.waitFor(() -> ids(list).equals(Arrays.asList(111, 301)));
        // Tab 1 shows the food view, whose own pull list in R.id.food holds the six food shops.
        tabs.getChildAt(1).performClick();
        ViewGroup food = activity.findViewById(R.id.food);
        MallTest.waitFor(() -> food.getChildCount() == 1 && pulled(food, 0).getAdapter().getCount() == 6);
        // In this list, position 1 opens shop 102.
        assertEquals(102, opened(activity, 1, pulled(food, 0)).getIntExtra("shopId", -1));
    }

    @Test
    public void allFloorsDropsTheFloorFilterAndAFullPagePagesOn() {
        MerchantListFragment list = merchants();
        // The shopping tab's 5 shops are a short page: paging stops.
        MallTest.waitFor(() -> ids(list).size() == 5);
        // The arguments are floor, category and sequence. Floor 12 with category -1 (全部) gives the
        // four floor-12 shops across all categories.
        list.changeFilter("12", "-1", "");
        MallTest.waitFor(() -> ids(list).equals(Arrays.asList(103, 104, 108, 113)));
        // Floor "-999" drops the floor filter; the first page holds 10 of the 15 shops and starts
        // with 101.
        list.changeFilter("-999", "-1", "");
        MallTest.waitFor(() -> ids(list).size() == 10 && ids(list).get(0) == 101);
        // Selecting the last position brings the end of the list into view, which loads the other
        // 5 shops (10 + 5 = 15).
        list.getListView().setSelection(list.getListView().getCount() - 1);
        MallTest.waitFor(() -> ids(list).size() == 15);
        // The footer, now telling that no more shops follow, opens nothing.
        list.getListView().performItemClick(null, list.getListView().getCount() - 1, 0);
        // Shows that clicking the footer started no activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void shopListMadeAnewBySystemListsShopsAgain() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // recreate() rebuilds the activity as the system would, and the rebuilt shop fragment must
        // fetch its shops again.
        activity = main.recreate().get();
        MerchantListFragment list = (MerchantListFragment) bottom().getChildFragmentManager().findFragmentById(R.id.merchant_list);
        MallTest.waitFor(() -> ids(list).size() == 5);

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // ShopListFragment hosted alone must still add the fragment tagged "shop" itself.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ShopListFragment()).commitNow();
        MallTest.waitFor(() -> host.getSupportFragmentManager().findFragmentByTag("shop") instanceof ShopListBottomFragmentV2);
    }

    @Test
    public void shopSearchListsMatchesAndOpensTheShop() {
        // Per the stub data, the keyword matches shops 101, 104 and 114.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopListSearchActivity.class)
                .putExtra("keywords", "咖啡");
        Activity search = Robolectric.buildActivity(ShopListSearchActivity.class, intent).setup().get();
        ViewGroup lin = search.findViewById(R.id.lin);
        // The pull list is the last child of lin.
        ListView list = pulled(lin, lin.getChildCount() - 1);
        MallTest.waitFor(() -> list.getAdapter().getCount() == 3);
        // Rows are raw JSONObjects with the shop name under "n", and row 1 is shop 104.
        assertEquals("漫咖啡", ((JSONObject) list.getAdapter().getItem(1)).optString("n"));
        assertEquals(104, opened(search, 1, list).getIntExtra("shopId", -1));
    }
}
