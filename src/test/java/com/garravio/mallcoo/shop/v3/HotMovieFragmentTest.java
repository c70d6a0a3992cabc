/*
 * Checks HotMovieFragment for a cinema shop against the stub server. It covers the movie gallery,
 * the score split into a whole part and a decimal part, and the per-day showtime list, which lives
 * in a MovieTicketDateListFragment inside R.id.container. It also checks how
 * MoviceTicketDateAdapter marks the first and last rows. Each test gets fresh stub data and a bare
 * FragmentActivity as host.
 */
package com.garravio.mallcoo.shop.v3;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garravio.mallcoo.R;
import com.garravio.mallcoo.entity.TicketDateApiEntity.TicketDateEntity;
import com.garravio.mallcoo.shop.v3.adapter.MoviceTicketDateAdapter;
import com.garravio.mallcoo.testutil.MallTest;
import com.garravio.mallcoo.util.Common;
import com.garravio.mallcoo.widget.MovieGallery;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Stub data: cinema shop 301 (type 3) with movies 1 星际旅程 "8.5" and 2 冬日恋歌 "7.9"; movie 1 has
 * four showtimes today (09:00 first) and two tomorrow (11:00, 20:00), movie 2 one tomorrow (21:00);
 * cinema 302 has movie 3 新片 with no score yet.
 */
@RunWith(RobolectricTestRunner.class)
public class HotMovieFragmentTest {
    private FragmentActivity a;

    @Before
    public void setUp() throws Exception {
        MallTest.startServer();
        a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    private String text(int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static MovieTicketDateListFragment shows(HotMovieFragment f) {
        // Looked up afresh on every poll, so the check follows whichever fragment the container
        // holds at that moment.
        return (MovieTicketDateListFragment) f.getChildFragmentManager().findFragmentById(R.id.container);
    }

    private static boolean showing(MovieTicketDateListFragment t, int count, int day, String start) {
        // Returns false instead of failing while the fragment or its adapter is not ready, so
        // waitFor keeps polling.
        if (t == null || t.getAdapter() == null || t.getAdapter().getCount() != count) {
            return false;
        }
        // The first ten characters give the date that getSt() must begin with; for example, start
        // "09:00" expects that date, a space, then "09:00:00".
        String date = (day == 0 ? Common.getToday() : Common.getTomorrow()).substring(0, 10);
        // Only the first row is compared, so the check also confirms that the earliest showtime
        // comes first.
        return t.getAdapter().getItem(0).getSt().equals(date + " " + start + ":00");
    }

    @Test
    public void cinemaShowsMoviesScoresAndShowtimesByDay() {
        HotMovieFragment f = HotMovieFragment.newInstance(301);
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        MovieGallery gallery = a.findViewById(R.id.gallery);
        // Movie 1 has four showtimes today, and the first is at 09:00.
        MallTest.waitFor(() -> "星际旅程".equals(text(R.id.textView_name)) && showing(shows(f), 4, 0, "09:00"));
        assertEquals(2, gallery.getCount());
        // The score "8.5" is split into "8" and ".5".
        assertEquals("8", text(R.id.textView_score_left));
        assertEquals(".5", text(R.id.textView_score_right));
        // With a null convertView, getView inflates a fresh row; the start time is shown as hours
        // and minutes only.
        View row = shows(f).getAdapter().getView(0, null, new FrameLayout(a));
        assertEquals("09:00", ((TextView) row.findViewById(R.id.textView_start_time)).getText().toString());

        // Tomorrow, movie 1 has two showtimes, the first at 11:00.
        a.findViewById(R.id.textView_tomorrow).performClick();
        MallTest.waitFor(() -> showing(shows(f), 2, 1, "11:00"));

        // After switching to movie 2, the list still shows tomorrow's single 21:00 show, so the
        // chosen day carries over when the movie changes.
        gallery.setSelection(1);
        MallTest.waitFor(() -> "冬日恋歌".equals(text(R.id.textView_name)) && showing(shows(f), 1, 1, "21:00"));
        assertEquals("7", text(R.id.textView_score_left));
        assertEquals(".9", text(R.id.textView_score_right));
    }

    @Test
    public void movieWithoutScoreLeavesTheScoreBlank() {
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, HotMovieFragment.newInstance(302)).commitNow();
        MallTest.waitFor(() -> "新片".equals(text(R.id.textView_name)));
        // A movie with no score leaves both score parts as empty text, not stale values.
        assertEquals("", text(R.id.textView_score_left));
        assertEquals("", text(R.id.textView_score_right));
    }

    @Test
    public void rowsMarkFirstAndLastAndShowTheIconAgain() {
        MoviceTicketDateAdapter adapter = new MoviceTicketDateAdapter(a);
        // Every row gets the same start and end times, so only the row's type and position differ.
        String t = "st:'2024-05-01 09:05:00',et:'2024-05-01 11:00:00'";
        List<TicketDateEntity> items = new Gson().fromJson("[{type:0," + t + "},{type:2," + t + "},{type:3," + t + "}]",
                new TypeToken<List<TicketDateEntity>>() {}.getType());
        adapter.addAll(items);
        FrameLayout parent = new FrameLayout(a);
        View row = adapter.getView(0, null, parent);
        // Row 0 shows the top marker and hides the bottom marker and the time icon.
        assertEquals(View.VISIBLE, row.findViewById(R.id.view_top).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.view_bottom).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.imageView_time).getVisibility());

        // Passing the old row back as convertView checks that the adapter resets each visibility
        // it set before: the top marker hides again and the icon shows again.
        row = adapter.getView(1, row, parent);
        assertEquals(View.GONE, row.findViewById(R.id.view_top).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.view_bottom).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.imageView_time).getVisibility());

        row = adapter.getView(2, row, parent);
        // Row 2, the last row, shows the bottom marker.
        assertEquals(View.VISIBLE, row.findViewById(R.id.view_bottom).getVisibility());
    }
}
