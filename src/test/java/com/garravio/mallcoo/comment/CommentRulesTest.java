/*
 * Checks two comment rules in Robolectric without a server. DateUtils.getDifference gives a
 * relative label for ages under 30 days and a bare date from 30 days on. A CommentListAdapter row
 * shows its reply block only when ir is 1, and shows one picture per comma-separated part of p.
 */
package com.garravio.mallcoo.comment;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;

import com.garravio.mallcoo.R;
import com.garravio.mallcoo.comment.adapter.CommentListAdapter;
import com.garravio.mallcoo.entity.CommentApiEntity;
import com.garravio.mallcoo.util.date.DateUtils;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CommentRulesTest {

    /**
     * Formats the moment millis ago as yyyy-MM-dd HH:mm:ss and returns getDifference's label for
     * it. The extra five seconds each caller adds keep the age past its boundary, so 5 minutes
     * plus 5 seconds reads as 5 minutes.
     */
    private static String ago(long millis) {
        return DateUtils.getDifference(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
                .format(new Date(System.currentTimeMillis() - millis)));
    }

    @Test
    public void differenceByAge() {
        long minute = 60000, hour = 60 * minute, day = 24 * hour;
        assertEquals("刚刚", ago(10000));
        assertEquals("5分钟前", ago(5 * minute + 5000));
        assertEquals("3小时前", ago(3 * hour + 5000));
        // 29 days still gets a relative label. At 30 days the label becomes the date alone, in
        // yyyy-MM-dd form.
        assertEquals("29天前", ago(29 * day + 5000));
        Date old = new Date(System.currentTimeMillis() - 30 * day - 5000);
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(old),
                DateUtils.getDifference(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(old)));
    }

    /**
     * Builds a fresh adapter per call holding one comment parsed from JSON with fields t, ir and
     * p, and returns that row's view.
     */
    private static View row(int ir, String p) {
        Context context = RuntimeEnvironment.getApplication();
        CommentListAdapter adapter = new CommentListAdapter(context);
        adapter.addAll(Collections.singletonList(new Gson().fromJson("{\"t\":\"2026-01-01 10:00:00\",\"ir\":" + ir
                + ",\"p\":\"" + p + "\"}", CommentApiEntity.CommentEntity.class)));
        return adapter.getView(0, null, new FrameLayout(context));
    }

    /**
     * A GONE grid counts as zero pictures without reading its adapter.
     */
    private static int images(View row) {
        GridView grid = (GridView) row.findViewById(R.id.image_container);
        return grid.getVisibility() == View.GONE ? 0 : grid.getAdapter().getCount();
    }

    @Test
    public void replyOnlyForOneAndPicturesSplitOnCommas() {
        // Only ir equal to 1 shows the reply block; 2 and 0 both hide it.
        assertEquals(View.VISIBLE, row(1, "").findViewById(R.id.container_reply).getVisibility());
        assertEquals(View.GONE, row(2, "").findViewById(R.id.container_reply).getVisibility());
        assertEquals(View.GONE, row(0, "").findViewById(R.id.container_reply).getVisibility());
        assertEquals(0, images(row(0, "")));
        assertEquals(1, images(row(0, "mc/a.jpg")));
        // A trailing comma adds no picture, but a leading comma still counts an empty first part,
        // so both strings give 2.
        assertEquals(2, images(row(0, "mc/a.jpg,mc/b.jpg,")));
        assertEquals(2, images(row(0, ",mc/a.jpg")));
    }
}
