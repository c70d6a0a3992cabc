/*
 * Grid adapter that passes each string item as an image URL to one cell's image view, used for a
 * comment's pictures.
 */
package com.garravio.mallcoo.comment.adapter;

import android.content.Context;

import com.garravio.mallcoo.R;
import com.garravio.mallcoo.util.adapter.BaseAdapterHelper;
import com.garravio.mallcoo.util.adapter.QuickAdapter;

public class ImageAdapter extends QuickAdapter<String> {

	public ImageAdapter(Context context) {
		super(context, R.layout.item_view_comment_image);
	}

	@Override
	protected void convert(BaseAdapterHelper helper, String item) {
		helper.setImageUrl(R.id.imageView, item);
	}

}
