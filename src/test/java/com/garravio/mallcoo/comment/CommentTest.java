/*
 * Runs the comment screens in Robolectric against a stub mall server started before each test. The
 * tests cover a shop's comment section, with its latest comment and its link to the full list.
 * They also cover the paged list, which loads more when its last row shows. The last test posts a
 * comment with two album pictures after signing in by name. Each test polls with MallTest.waitFor
 * until the server's replies have been applied.
 */
package com.garravio.mallcoo.comment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.garravio.mallcoo.R;
import com.garravio.mallcoo.entity.CommentApiEntity;
import com.garravio.mallcoo.shop.v3.CommentFragment;
import com.garravio.mallcoo.stub.MallStubServer;
import com.garravio.mallcoo.testutil.MallTest;
import com.garravio.mallcoo.util.Constant;
import com.garravio.mallcoo.util.http.RestUtil;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Stub data: shop 101 has 12 comments (latest 用户12, replied 感谢光临), shop 104 one (小王, no reply). */
@RunWith(RobolectricTestRunner.class)
public class CommentTest {
    private MallStubServer server;

    @Before
    public void setUp() throws Exception {
        // The post test later reads stored files from this server's upload directory.
        server = MallTest.startServer();
    }

    /**
     * Adds the shop's CommentFragment to a fresh activity with commitNow, so getView is already
     * set when the wait starts polling its visibility.
     */
    private View section(int sid) {
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CommentFragment f = CommentFragment.newInstanceForShop(sid, "");
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        MallTest.waitFor(() -> f.getView().getVisibility() == View.VISIBLE);
        return f.getView();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void sectionShowsLatestCommentAndOpensList() {
        View v = section(101);
        assertEquals("还有12条评论", text(v, R.id.textView_more_comment_count));
        assertEquals("用户12", text(v, R.id.user_name));
        assertEquals("第12条评论，咖啡不错", text(v, R.id.textView_content));
        assertEquals(View.VISIBLE, v.findViewById(R.id.container_reply).getVisibility());
        assertEquals("感谢光临", text(v, R.id.textView_reply_content));
        // Tapping the more button must start CommenListActivity with the shop id under the "sid"
        // extra.
        v.findViewById(R.id.button_more_comment_count).performClick();
        Intent next = shadowOf((Activity) v.getContext()).getNextStartedActivity();
        assertEquals(CommenListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(101, next.getIntExtra("sid", 0));

        // Shop 104 has one comment and no reply, so the label counts 1 and the reply block is
        // GONE.
        v = section(104);
        assertEquals("还有1条评论", text(v, R.id.textView_more_comment_count));
        assertEquals(View.GONE, v.findViewById(R.id.container_reply).getVisibility());

        // A section left before its reply comes takes the reply without a crash.
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CommentFragment left = CommentFragment.newInstanceForShop(101, "");
        boolean[] replied = {false};
        // The finished-request listener sees every request that ends. The flag turns true once any
        // request whose URL starts with COMMENT_INFO finishes, and |= keeps it true. The
        // one-element array lets the lambda change it.
        RestUtil.getInstance().getQueue().addRequestFinishedListener(r -> replied[0] |= r.getUrl().startsWith(Constant.COMMENT_INFO));
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, left).commitNow();
        // Removing the fragment right after adding it makes the reply arrive with the fragment
        // gone. The test passes if waiting for that reply ends without an exception.
        a.getSupportFragmentManager().beginTransaction().remove(left).commitNow();
        MallTest.waitFor(() -> replied[0]);
    }

    /**
     * Opens the full list through its activity with the sid extra. It finds the fragment in
     * comment_list_container and waits until the first page has reached the adapter.
     */
    private static CommentListFragment list(int sid) {
        CommenListActivity a = Robolectric.buildActivity(CommenListActivity.class,
                new Intent().putExtra("sid", sid)).setup().get();
        CommentListFragment f = (CommentListFragment) a.getSupportFragmentManager()
                .findFragmentById(R.id.comment_list_container);
        MallTest.waitFor(() -> f.getAdapter() != null && f.getAdapter().getCount() > 0);
        return f;
    }

    @Test
    public void listPagesOnLastItem() {
        CommentListFragment f = list(101);
        // The first page holds ten of shop 101's twelve comments, newest first, so item 0 is 用户12.
        assertEquals(10, f.getAdapter().getCount());
        assertEquals("用户12", f.getAdapter().getItem(0).getN());
        ListView listView = f.getListView();
        // Selecting the last row brings the last item into view, which is expected to load the
        // next page. The two remaining comments raise the count to 12, with the oldest, 用户1, at
        // index 11.
        listView.setSelection(listView.getCount() - 1);
        MallTest.waitFor(() -> f.getAdapter().getCount() == 12);
        assertEquals("用户1", f.getAdapter().getItem(11).getN());
    }

    @Test
    public void postUploadsImagesInOrderThenHeadsTheList() throws Exception {
        PostCommentActivity a = Robolectric.buildActivity(PostCommentActivity.class,
                new Intent().putExtra("sid", 104)).setup().get();
        // For "a" and then "b", the loop taps the album button and registers a content URI whose
        // stream holds the name's bytes. It then answers the started picker with that URI. The
        // stored files can later be matched to the order in which they were picked.
        for (String name : new String[] {"a", "b"}) {
            a.findViewById(R.id.button_album).performClick();
            Uri uri = Uri.parse("content://media/external/images/media/" + name);
            shadowOf(a.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(name.getBytes()));
            shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK,
                    new Intent().setData(uri));
        }
        ((EditText) a.findViewById(R.id.editText_comment)).setText("带图评论");
        // Signed out: the first tap asks for a name, the second posts.
        a.findViewById(R.id.button_post).performClick();
        // The first tap, made while signed out, raises this dialog, and its view is the EditText
        // for the name.
        AlertDialog login = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(login).getView()).setText("tester");
        login.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The second tap must wait until the dialog closes, so that it posts instead of asking
        // again.
        MallTest.waitFor(() -> !login.isShowing());
        a.findViewById(R.id.button_post).performClick();
        // A successful post finishes the activity with RESULT_OK.
        MallTest.waitFor(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());

        // The new comment must head shop 104's list, with the posted text and the name typed in
        // the dialog.
        CommentApiEntity.CommentEntity top = list(104).getAdapter().getItem(0);
        assertEquals("带图评论", top.getC());
        assertEquals("tester", top.getN());
        String[] urls = top.getP().split(",");
        assertEquals(2, urls.length);
        // Upload order is list order; each stored name gets the "mc/" prefix.
        assertTrue(urls[0], urls[0].matches("http://.*/mc/\\d+_comment0\\.jpg"));
        assertTrue(urls[1], urls[1].matches("http://.*/mc/\\d+_comment1\\.jpg"));
        // Each URL's last path segment names the stored file in the upload directory. The first
        // file must hold "a" and the second "b", so upload order matches pick order.
        assertEquals("a", new String(Files.readAllBytes(new File(server.getUploadDir(), urls[0].replaceAll(".*/", "")).toPath())));
        assertEquals("b", new String(Files.readAllBytes(new File(server.getUploadDir(), urls[1].replaceAll(".*/", "")).toPath())));
    }
}
