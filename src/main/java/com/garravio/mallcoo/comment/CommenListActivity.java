/*
 * Shows one shop's comments in a list fragment and lets the user write a new one. The shop id
 * travels as the "sid" extra from the launcher into this screen, on to the post screen and into
 * the fragment's arguments. When the post screen comes back with RESULT_OK, the fragment is
 * replaced so the list loads again from its first page.
 */
package com.garravio.mallcoo.comment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.garravio.mallcoo.R;
import com.garravio.mallcoo.widget.header.Header;

/**
 * A shop's comments, paged; "写评论" opens the post screen and a successful post reloads the list.
 */
public class CommenListActivity extends FragmentActivity {
	private static final int REQUEST_POST = 1;
	private int sid;

	public static void luachShopCommentList(Activity activity, int shopId) {
		Intent intent = new Intent(activity, CommenListActivity.class);
		intent.putExtra("sid", shopId);
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.comment_activity_list);
		// A launch without the "sid" extra reads as shop 0.
		sid = getIntent().getIntExtra("sid", 0);
		Header header = (Header) findViewById(R.id.header);
		header.setHeaderText("评论");
		header.setRightText("写评论");
		header.setRightClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(CommenListActivity.this, PostCommentActivity.class);
				intent.putExtra("sid", sid);
				startActivityForResult(intent, REQUEST_POST);
			}
		});
		// After a recreate the fragment manager brings back the list it held, so a new one is put
		// in only on first start.
		if (savedInstanceState == null) {
			showList();
		}
	}

	/** A new fragment starts again from the first page with fresh paging state. */
	private void showList() {
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.comment_list_container, CommentListFragment.newInstance(sid)).commit();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a finished post reloads; a post screen closed without posting leaves the list as it
		// was.
		if (requestCode == REQUEST_POST && resultCode == RESULT_OK) {
			showList();
		}
	}
}
