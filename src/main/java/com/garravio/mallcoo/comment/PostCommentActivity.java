/*
 * Collects a comment's text and pictures for one shop and hands them to PostCommentPresenter to
 * post. Each picture from the gallery or camera is copied into the cache directory, recorded in
 * images for the upload and decoded into a small bitmap in thumbs, which the grid adapter shows.
 * The two lists are appended together, so index n of one matches index n of the other. The
 * presenter calls showLoading when posting starts and disMiss once the comment is posted, which
 * closes the screen with RESULT_OK.
 */
package com.garravio.mallcoo.comment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.garravio.mallcoo.R;
import com.garravio.mallcoo.comment.presenter.PostCommentPresenter;
import com.garravio.mallcoo.comment.view.PostCommentView;
import com.garravio.mallcoo.entity.ImageEntity;
import com.garravio.mallcoo.util.WebAPI;
import com.garravio.mallcoo.util.app.UserUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Writes a comment on the shop "sid" with pictures from the gallery or the camera. Finishes with
 * RESULT_OK once the comment is posted.
 */
public class PostCommentActivity extends FragmentActivity implements PostCommentView, View.OnClickListener {
	/**
	 * Picture files for the upload, in the order they were picked; their count also numbers the
	 * next file name.
	 */
	private final List<ImageEntity> images = new ArrayList<ImageEntity>();
	private PostCommentPresenter presenter;
	private final List<Bitmap> thumbs = new ArrayList<Bitmap>();
	private ArrayAdapter<Bitmap> adapter;
	private EditText mEditText;
	private ProgressDialog mDialog;
	private int sid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.comment_activity_post);
		sid = getIntent().getIntExtra("sid", 0);
		presenter = new PostCommentPresenter(this, true);
		presenter.attachView(this);
		mEditText = (EditText) findViewById(R.id.editText_comment);
		findViewById(R.id.button_album).setOnClickListener(this);
		findViewById(R.id.button_camera).setOnClickListener(this);
		findViewById(R.id.button_post).setOnClickListener(this);
		// Resource id 0 works because getView builds its ImageViews itself instead of inflating a
		// layout.
		adapter = new ArrayAdapter<Bitmap>(this, 0, thumbs) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				ImageView view = convertView == null ? new ImageView(getContext()) : (ImageView) convertView;
				// Each cell is 200 px high, near the 200 px width the thumbnails are sampled to,
				// and CENTER_CROP fills the cell.
				view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 200));
				view.setScaleType(ImageView.ScaleType.CENTER_CROP);
				view.setImageBitmap(getItem(position));
				return view;
			}
		};
		((GridView) findViewById(R.id.gridView_images)).setAdapter(adapter);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.button_album) {
			presenter.chooseImage();
		} else if (v.getId() == R.id.button_camera) {
			presenter.takePhotos(0);
		} else if (UserUtil.isLogin(this)) {
			presenter.post(sid, mEditText.getText().toString(), images);
		}
	}

	/**
	 * Request 0 is a gallery pick (a content Uri), 1 the camera's thumbnail (extra "data"). Either
	 * is saved as cache/comment<N>.jpg, N being its place in the list, and added to the grid.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick or a result without an Intent adds no picture.
		if (resultCode != RESULT_OK || data == null) {
			return;
		}
		// With two pictures already added, the next one is saved as comment2.jpg.
		File file = new File(getCacheDir(), "comment" + images.size() + ".jpg");
		try {
			OutputStream out = new FileOutputStream(file);
			if (requestCode == 0) {
				WebAPI.copy(getContentResolver().openInputStream(data.getData()), out);
			} else {
				((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 90, out);
			}
			out.close();
		} catch (IOException e) {
			// An IOException while opening, copying or closing shows the toast and adds nothing,
			// so images and thumbs keep the same length.
			Toast.makeText(this, "图片读取失败", Toast.LENGTH_SHORT).show();
			return;
		}
		images.add(new ImageEntity(file.getPath()));
		// Decoded once, at about 200 px wide, so large photos do not fill the memory.
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(file.getPath(), options);
		// The bounds pass reads only the size; a 1600 px wide photo gives a sample size of 8 and
		// decodes about 200 px wide, while anything under 400 px wide gives 1, full size.
		options.inSampleSize = Math.max(1, options.outWidth / 200);
		options.inJustDecodeBounds = false;
		thumbs.add(BitmapFactory.decodeFile(file.getPath(), options));
		adapter.notifyDataSetChanged();
	}

	@Override
	public void showLoading() {
		// The dialog is cancelable, so the user can dismiss it with back.
		mDialog = ProgressDialog.show(this, null, "发表中…", true, true);
	}

	/** Upload callbacks run on a worker thread, so this may be reached off the main thread. */
	@Override
	public void disMiss() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mDialog.dismiss();
				// The result is set before finish so CommenListActivity gets RESULT_OK and reloads
				// its list.
				setResult(RESULT_OK);
				finish();
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Tied to onDestroy, not onStop, so leaving this screen for the camera or gallery does not
		// reach it.
		presenter.onStop();
	}
}
