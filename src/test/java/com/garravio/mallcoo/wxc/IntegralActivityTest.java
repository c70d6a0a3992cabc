package com.garravio.mallcoo.wxc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.garravio.mallcoo.MainActivity;
import com.garravio.mallcoo.R;
import com.garravio.mallcoo.testutil.MallTest;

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
        MallTest.startServer();
    }

    @Test
    public void pointsShowCountPagedRecordsAndRows() {
        IntegralActivity a = Robolectric.buildActivity(IntegralActivity.class).setup().get();
        TextView count = a.findViewById(R.id.textView_count);
        MallTest.waitFor(() -> "120个".equals(count.getText().toString()));
        FruitDateListFragment list = (FruitDateListFragment) a.getSupportFragmentManager()
                .findFragmentById(R.id.container);
        MallTest.waitFor(() -> list.getAdapter().getCount() == 10);
        list.onLoadMore();
        MallTest.waitFor(() -> list.getAdapter().getCount() == 13);

        ShadowActivity shadow = Shadows.shadowOf(a);
        a.findViewById(R.id.linearLayout_integral).performClick();
        assertEquals(FruitExchangeActivity.class.getName(),
                shadow.getNextStartedActivity().getComponent().getClassName());
        a.findViewById(R.id.linearLayout_time).performClick();
        Intent time = shadow.getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), time.getComponent().getClassName());
        assertTrue(time.getBooleanExtra("gotoWXTime", false));
        a.findViewById(R.id.linearLayout_market).performClick();
        Intent market = shadow.getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), market.getComponent().getClassName());
        assertTrue(market.getBooleanExtra("gotoXFruit", false));
    }
}
