/*
 * Opens the ice rink screen under Robolectric, taps its three query rows and builds each started
 * screen from the intent that row started. Headers are checked by searching for a text anywhere in
 * the header's view tree. The test ends by tapping the back view on every screen, newest first,
 * and expects each screen to finish.
 */
package com.garravio.mallcoo.wxc.icerink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.garravio.mallcoo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class IceRinkActivityTest {

    @Test
    public void queryRowsOpenIdentityCourseAndVipScreens() {
        IceRinkActivity rink = Robolectric.buildActivity(IceRinkActivity.class).setup().get();
        assertTrue(shows(rink.findViewById(R.id.header), "缤纷万象"));

        Activity identity = open(rink, R.id.linearLayout_identity_query, IdentityInfoActivity.class);
        assertTrue(identity.findViewById(R.id.header) != null);
        // The identity list must have exactly one footer view attached.
        assertEquals(1, ((ListView) identity.findViewById(R.id.listview_identity)).getFooterViewsCount());
        Activity course = open(rink, R.id.linearLayout_course_query, CourseActivity.class);
        assertTrue(shows(course.findViewById(R.id.header), "缤纷万象"));
        Activity vip = open(rink, R.id.linearLayout_vip_query, VipInfoActivity.class);
        assertTrue(shows(vip.findViewById(R.id.header), "会员查询"));
        // Screens close in the reverse of the order they were opened, and each back tap must mark
        // its own activity as finishing.
        for (Activity screen : new Activity[] { vip, course, identity, rink }) {
            screen.findViewById(R.id.new_back).performClick();
            assertTrue(screen.isFinishing());
        }
    }

    /** Taps the row, checks the screen it starts and opens that screen. */
    private static Activity open(Activity from, int row, Class<? extends Activity> target) {
        from.findViewById(row).performClick();
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        assertEquals(target.getName(), intent.getComponent().getClassName());
        // Building the screen from the captured intent passes on any extras the row set.
        return Robolectric.buildActivity(target, intent).setup().get();
    }

    /**
     * Depth-first search that returns true as soon as any TextView in v's subtree shows exactly
     * this text; a null v is neither type, so it gives false.
     */
    private static boolean shows(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
