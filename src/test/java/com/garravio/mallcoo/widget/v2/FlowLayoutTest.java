/*
 * Places three children, each 100 wide and 40 high, in a 250-wide FlowLayout, to check that a
 * child that would overflow the row wraps to the next row and that the measured height ends at
 * that row's bottom.
 */
package com.garravio.mallcoo.widget.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FlowLayoutTest {

    @Test
    public void childThatWouldPassTheRightEdgeStartsANewRow() {
        FlowLayout flow = new FlowLayout(RuntimeEnvironment.getApplication(), null);
        // Two children end at 200, which fits in 250; a third would end at 300, so it must wrap.
        for (int i = 0; i < 3; i++) {
            flow.addView(new View(flow.getContext()), new ViewGroup.LayoutParams(100, 40));
        }
        // The width is fixed at 250 and the height is unspecified, so the layout measures its own
        // height from its rows.
        flow.measure(MeasureSpec.makeMeasureSpec(250, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        flow.layout(0, 0, 250, flow.getMeasuredHeight());

        View second = flow.getChildAt(1);
        View third = flow.getChildAt(2);
        assertEquals(0, second.getTop());
        // The positions are checked as "at least" rather than exact, so only the order of the
        // children and rows is fixed here.
        assertTrue(second.getLeft() >= 100);
        assertEquals(0, third.getLeft());
        assertTrue(third.getTop() >= 40);
        assertEquals(third.getBottom(), flow.getMeasuredHeight());
    }
}
