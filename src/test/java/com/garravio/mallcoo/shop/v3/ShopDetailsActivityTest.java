/*
 * Opens ShopDetailsActivity for stub shops by id and checks several things. It covers the details
 * that are shown, the like and favourite toggles, the screens its buttons start, the line-up page
 * of a type 2 shop, the cap on the like count and the message for an unknown id. open() passes the
 * id under INTENT_SHOP_ID_KEY, and next() pops the next started intent and checks its target
 * class.
 */
package com.garravio.mallcoo.shop.v3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garravio.mallcoo.R;
import com.garravio.mallcoo.groupon.GrouponDetailsActivity;
import com.garravio.mallcoo.map.MapActivity;
import com.garravio.mallcoo.preferential.PreferentialDetailsActivityV3;
import com.garravio.mallcoo.testutil.MallTest;
import com.garravio.mallcoo.webview.NewWebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

/**
 * Stub data: shop 101 星巴克咖啡, type 1 (咖啡饮品, 北区 1F L1-01, 021-12345678, tags WiFi and 可外带,
 * discounts 会员 9 and 生日 8, groupon 501 双人下午茶, promotion 601 咖啡买一送一, two new products,
 * 41 likes); shop 102 type 2; shop 103 has 1000 likes; there is no shop 999.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopDetailsActivityTest {
    @Before
    public void server() throws Exception {
        MallTest.startServer();
    }

    private static ShopDetailsActivity open(int shopId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopDetailsActivity.class)
                .putExtra(ShopDetailsActivity.INTENT_SHOP_ID_KEY, shopId);
        // setup() runs the activity through its start-up steps, so the details request has already
        // been made when the test starts waiting.
        return Robolectric.buildActivity(ShopDetailsActivity.class, intent).setup().get();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static Intent next(ShadowActivity shadow, Class<?> screen) {
        Intent intent = shadow.getNextStartedActivity();
        // Asserts on the class name and returns the intent so that callers can check its extras.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void typeOneShopShowsItsDetailsAndActions() {
        // Written with commit() so the stored name is in place before the activity is built.
        RuntimeEnvironment.getApplication().getSharedPreferences("user", Context.MODE_PRIVATE)
                .edit().putString("name", "tester").commit();
        ShopDetailsActivity a = open(101);
        ViewGroup offers = a.findViewById(R.id.shopdetails_discountlist_v2);
        ViewGroup dots = a.findViewById(R.id.shopdetails_shopimg_cursor_v2);
        // Waiting for both offer rows and both image dots shows that the details reply has been
        // rendered.
        MallTest.waitFor(() -> offers.getChildCount() == 2 && dots.getChildCount() == 2);

        assertEquals("星巴克咖啡", text(a.findViewById(R.id.shopdetails_name_v2)));
        assertEquals("咖啡饮品", text(a.findViewById(R.id.shopdetails_category_v2)));
        assertEquals("北区 1F L1-01", text(a.findViewById(R.id.shopdetails_address_v2)));
        assertEquals("021-12345678", text(a.findViewById(R.id.shopdetails_telephone_v2)));
        ViewGroup tags = a.findViewById(R.id.shopdetails_tag_view);
        assertEquals("WiFi", text(tags.getChildAt(0)));
        assertEquals("可外带", text(tags.getChildAt(1)));
        ViewGroup discounts = a.findViewById(R.id.shopdetails_iconcard_layout);
        // The discount 会员 9 is shown as "会员9折".
        assertEquals("会员9折", text(discounts.getChildAt(0)));
        // The first two discount badges have different fixed background colours.
        assertEquals(0xffee3535, ((ColorDrawable) discounts.getChildAt(0).getBackground()).getColor());
        assertEquals(0xfffab900, ((ColorDrawable) discounts.getChildAt(1).getBackground()).getColor());
        assertEquals("双人下午茶", text(offers.getChildAt(0).findViewById(R.id.shopdetails_discountcontent)));
        assertEquals("咖啡买一送一", text(offers.getChildAt(1).findViewById(R.id.shopdetails_discountcontent)));
        assertEquals(View.VISIBLE, dots.getVisibility());

        View like = a.findViewById(R.id.textView_like);
        assertEquals("41", text(like));
        // Each click toggles the like: 41 goes to 42, then back to 41.
        a.findViewById(R.id.linearLayout_like).performClick();
        MallTest.waitFor(() -> "42".equals(text(like)));
        a.findViewById(R.id.linearLayout_like).performClick();
        MallTest.waitFor(() -> "41".equals(text(like)));

        View fav = a.findViewById(R.id.textView_collecte);
        assertEquals("收藏", text(fav));
        // The favourite label toggles between 收藏 and 已收藏.
        a.findViewById(R.id.relativeLayout_collecte).performClick();
        MallTest.waitFor(() -> "已收藏".equals(text(fav)));
        a.findViewById(R.id.relativeLayout_collecte).performClick();
        MallTest.waitFor(() -> "收藏".equals(text(fav)));

        ShadowActivity shadow = Shadows.shadowOf(a);
        offers.getChildAt(0).performClick();
        // The groupon row opens GrouponDetailsActivity with gid 501, and the promotion row opens
        // PreferentialDetailsActivityV3 with pid 601.
        assertEquals(501, next(shadow, GrouponDetailsActivity.class).getIntExtra("gid", 0));
        offers.getChildAt(1).performClick();
        assertEquals(601, next(shadow, PreferentialDetailsActivityV3.class).getIntExtra("pid", 0));
        a.findViewById(R.id.new_share).performClick();
        // The map gets the shop id and "1F", the floor part of the stub address.
        Intent map = next(shadow, MapActivity.class);
        assertEquals(101, map.getIntExtra("sid", 0));
        assertEquals("1F", map.getStringExtra("floorname"));
        a.findViewById(R.id.common_footer_details_forward_v2).performClick();
        // The started intent carries the share intent under EXTRA_INTENT, as a chooser does.
        Intent send = shadow.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text includes a link ending in this shop's id.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("https://mall.example/shop/101"));
    }

    @Test
    public void typeTwoShopOpensItsLineUpPage() {
        ShopDetailsActivity a = open(102);
        View takeNumber = a.findViewById(R.id.linearLayout_take_number);
        // For the type 2 shop, the take-number row appears and the location row stays hidden.
        MallTest.waitFor(() -> takeNumber.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, a.findViewById(R.id.linearLayout_location).getVisibility());
        a.findViewById(R.id.button_take_number).performClick();
        String url = next(Shadows.shadowOf(a), NewWebViewActivity.class).getStringExtra("url");
        // The web page URL ends with the line-up path and this shop's id.
        assertTrue(url, url.endsWith("Food/LineUp?shopid=102"));
    }

    @Test
    public void likeCountPast999IsCapped() {
        View like = open(103).findViewById(R.id.textView_like);
        // 1000 likes is above 999, so the count is shown as "999+".
        MallTest.waitFor(() -> "999+".equals(text(like)));
    }

    @Test
    public void unknownShopShowsTheFailureMessage() {
        ViewGroup loading = open(999).findViewById(R.id.loadingpage);
        // Child 1 of the loading page is the message view.
        View message = loading.getChildAt(1);
        MallTest.waitFor(() -> message.getVisibility() == View.VISIBLE);
        // The loading page stays visible because it carries the failure text.
        assertEquals(View.VISIBLE, loading.getVisibility());
        assertEquals("店铺不存在", text(message));
    }
}
