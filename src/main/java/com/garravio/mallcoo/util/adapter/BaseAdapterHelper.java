package com.garravio.mallcoo.util.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.garravio.mallcoo.util.DownImage;

/**
 * Holds one row's views for QuickAdapter; the row keeps its helper in its tag.
 */
public class BaseAdapterHelper {
	private final SparseArray<View> views = new SparseArray<View>();
	private final View convertView;
	private int position;

	private BaseAdapterHelper(Context context, ViewGroup parent, int layoutId) {
		convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
		convertView.setTag(this);
	}

	static BaseAdapterHelper get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
		BaseAdapterHelper helper = convertView == null ? new BaseAdapterHelper(context, parent, layoutId)
				: (BaseAdapterHelper) convertView.getTag();
		helper.position = position;
		return helper;
	}

	@SuppressWarnings("unchecked")
	public <T extends View> T getView(int viewId) {
		View view = views.get(viewId);
		if (view == null) {
			view = convertView.findViewById(viewId);
			views.put(viewId, view);
		}
		return (T) view;
	}

	public View getView() {
		return convertView;
	}

	public int getPosition() {
		return position;
	}

	public BaseAdapterHelper setText(int viewId, String value) {
		TextView view = getView(viewId);
		view.setText(value);
		return this;
	}

	/**
	 * Loads the image at the url into the view; an empty url leaves the view as it is.
	 */
	public BaseAdapterHelper setImageUrl(int viewId, String url) {
		View view = getView(viewId);
		if (TextUtils.isEmpty(url)) {
			return this;
		}
		ImageLoader loader = DownImage.getInstance().getImageLoader();
		if (view instanceof NetworkImageView) {
			((NetworkImageView) view).setImageUrl(url, loader);
		} else {
			loader.get(url, ImageLoader.getImageListener((ImageView) view, 0, 0));
		}
		return this;
	}

	public BaseAdapterHelper setImageResource(int viewId, int imageResId) {
		ImageView view = getView(viewId);
		view.setImageResource(imageResId);
		return this;
	}

	/**
	 * Hidden views keep their space (INVISIBLE).
	 */
	public BaseAdapterHelper setVisible(int viewId, boolean visible) {
		getView(viewId).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
		return this;
	}

	/**
	 * Hidden views give up their space (GONE).
	 */
	public BaseAdapterHelper setVisible2(int viewId, boolean visible) {
		getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
		return this;
	}
}
