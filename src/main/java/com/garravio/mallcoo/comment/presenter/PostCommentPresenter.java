/*
 * Posts a comment after uploading its images one at a time. post stores shop id, text and list,
 * shows loading and starts upload. upload walks the list by currentPosition, writing each returned
 * name back into its entity as a URL. It calls comment after the last upload succeeds, or at once
 * when there are no images. comment sends everything through the data source chosen in the
 * constructor and dismisses the view on response. Gallery and camera intents are launched with
 * request codes 0 and 1.
 */
package com.garravio.mallcoo.comment.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import com.garravio.mallcoo.R;
import com.garravio.mallcoo.comment.model.MovicePostCommentDataSource;
import com.garravio.mallcoo.comment.model.PostCommentDataSource;
import com.garravio.mallcoo.comment.view.PostCommentView;
import com.garravio.mallcoo.entity.ImageEntity;
import com.garravio.mallcoo.shop.v3.presenter.Presenter;
import com.garravio.mallcoo.shop.v3.views.View;
import com.garravio.mallcoo.util.http.ResponseHandler;
import com.garravio.mallcoo.util.http.RestUtil;

import java.util.List;

import org.json.JSONObject;

public class PostCommentPresenter implements Presenter {
	private PostCommentView postCommentView;
	/**
	 * Index of the image being uploaded; post resets it to 0 and it advances only after an upload
	 * succeeds.
	 */
	private int currentPosition = 0;
	private List<ImageEntity> lists;
	private int shopId;
	private String content;
	private PostCommentDataSource dataSource;
	private Activity mActivity;

	public PostCommentPresenter(Activity activity, boolean isCommon) {
		mActivity = activity;
		// False selects MovicePostCommentDataSource, which must be a PostCommentDataSource subtype
		// for this assignment to compile.
		if (isCommon) {
			dataSource = new PostCommentDataSource();

		} else {
			dataSource = new MovicePostCommentDataSource();
		}
	}

	public void upload() {
		// A null or empty list skips uploading and posts the text alone.
		if (null == lists || lists.isEmpty()) {
			comment();
		} else {
			ImageEntity currentEntity = lists.get(currentPosition);
			dataSource.upLoadImage(currentEntity.getPath(),
					new ResponseHandler<String>() {
						@Override
						public void onResponse(String response) {
							// With three images, positions 0, 1 and 2 upload in turn, each URL
							// prefixed "mc/". After position 2, which is size minus 1, comment()
							// runs.
							lists.get(currentPosition)
									.setUrl("mc/" + response);
							// Only onResponse is handled, so the next step starts only after a
							// successful upload.
							if (currentPosition < lists.size() - 1) {
								currentPosition++;
								upload();
							} else {
								comment();

							}
						}
					});
		}

	}

	private void comment() {
		dataSource.postComment(shopId, content, lists,
				new ResponseHandler<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						// postCommentView must already be attached through attachView.
						postCommentView.disMiss();
					}
				});
	}

	public void post(final int shopId, final String content,
			final List<ImageEntity> lists) {
		// Resetting the index lets post be called again with a new list.
		currentPosition = 0;
		this.content = content;
		this.shopId = shopId;
		this.lists = lists;
		postCommentView.showLoading();
		upload();
	}

	public void chooseImage() {
		Intent intentFromGallery = new Intent(Intent.ACTION_PICK, null);
		intentFromGallery.setDataAndType(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*"); // 设置文件类型
		// Request code 0 marks a gallery pick in the activity's result handling.
		mActivity
				.startActivityForResult(
						Intent.createChooser(
								intentFromGallery,
								mActivity
										.getResources()
										.getString(
												R.string.comment_activity_v2_choose_picture)),
						0);
	}

	public void takePhotos(int currentSletctedPhoto) {
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			Intent intent = new Intent(
					MediaStore.ACTION_IMAGE_CAPTURE);
			// Request code 1 marks a camera capture, started only when external storage is
			// mounted.
			mActivity.startActivityForResult(intent, 1);
		} else {
			Toast.makeText(mActivity, "sdcard不可用", Toast.LENGTH_SHORT).show();
		}
	}

	public void onStart() {

	}

	public void onStop() {
		dataSource.cancel();
		// Cancels requests tagged by the data source and any tagged with this presenter.
		RestUtil.getInstance().cancelByTag(this);
	}

	public void onPause() {

	}

	@Override
	public void attachView(View v) {
		postCommentView = (PostCommentView) v;

	}

	@Override
	public void onCreate() {

	}

}
