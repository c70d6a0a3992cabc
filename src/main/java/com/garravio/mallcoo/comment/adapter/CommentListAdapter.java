/*
 * Binds each comment entity into a list row: name, a relative time from getT(), text, an optional
 * grid of pictures, an optional reply block and an avatar. Pictures arrive as one comma-separated
 * getP() string, which is split into a list and handed to a fresh ImageAdapter for that row's
 * grid.
 */
package com.garravio.mallcoo.comment.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;

import com.garravio.mallcoo.R;
import com.garravio.mallcoo.entity.CommentApiEntity;
import com.garravio.mallcoo.util.adapter.BaseAdapterHelper;
import com.garravio.mallcoo.util.adapter.QuickAdapter;
import com.garravio.mallcoo.util.date.DateUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CommentListAdapter extends QuickAdapter<CommentApiEntity.CommentEntity> {

	public CommentListAdapter(Context context) {
		super(context, R.layout.item_view_list_comment);
	}

	@Override
	protected void convert(BaseAdapterHelper helper, CommentApiEntity.CommentEntity item) {

		helper.setText(R.id.user_name, item.getN());
		helper.setText(R.id.textview_time, DateUtils.getDifference(item.getT()));
		helper.setText(R.id.textView_content, item.getC());
		// Only a getIr() value of 1 makes isShow true; it is used for the reply container near the
		// end.
		boolean isShow = item.getIr() == 1;
		GridView imageGridView = helper.getView(R.id.image_container);
		// An empty or null getP() gives the grid GONE, so it takes no space in the row.
		if (null == item.getP() || TextUtils.isEmpty(item.getP())) {
			imageGridView.setVisibility(View.GONE);
		} else {
			imageGridView.setVisibility(View.VISIBLE);
			List<String> imageStrings = new ArrayList<String>();
			String picture = item.getP();
			// "a,b" gives two entries and a string with no comma gives one. String.split drops
			// trailing empty strings, so "a,b," also gives two.
			if (picture.contains(",")) {
				imageStrings.addAll(Arrays.asList(picture.split(",")));
			} else {
				imageStrings.add(picture);
			}
			// A new adapter is built on every bind, so a reused row never keeps the previous
			// comment's picture list.
			ImageAdapter adapter = new ImageAdapter(helper.getView()
					.getContext());
			adapter.addAll(imageStrings);
			imageGridView.setAdapter(adapter);
		}
		helper.setVisible2(R.id.container_reply, isShow);
		helper.setText(R.id.textView_reply_content, item.getR());
		if (!TextUtils.isEmpty(item.getAvatar())) {
			helper.setImageUrl(R.id.imageView_avatar, item.getAvatar());
		}
	}

}
