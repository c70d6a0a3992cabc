/*
 * Requests a cinema's hot movies and passes the whole reply to the attached view without filtering
 * it. attachView has to run before a reply arrives, because the handler reads the view field only
 * when the reply arrives. The request carries no tag and every life-cycle method is empty, so
 * nothing in this class cancels it.
 */
package com.garravio.mallcoo.shop.v3.presenter;

import com.garravio.mallcoo.entity.HotMovieApiEntity;
import com.garravio.mallcoo.shop.v3.views.HotMovieView;
import com.garravio.mallcoo.shop.v3.views.View;
import com.garravio.mallcoo.util.Constant;
import com.garravio.mallcoo.util.http.GsonRequest;
import com.garravio.mallcoo.util.http.ResponseHandler;
import com.garravio.mallcoo.util.http.RestUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads a cinema's hot movies for a HotMovieView.
 */
public class HotMoviePresenter implements Presenter {
	private HotMovieView hotMovieView;

	/**
	 * The whole reply goes to the view, which checks getM itself.
	 */
	public void getData(int shopId) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("sid", shopId + "");
		GsonRequest request = new GsonRequest.Builder().needSystemParams().params(params)
				.url(Constant.HOT_MOVIES).build();
		request.setResponseHandler(new ResponseHandler<HotMovieApiEntity>() {
			@Override
			public void onResponse(HotMovieApiEntity response) {
				hotMovieView.showHotMovies(response);
			}
		});
		RestUtil.getInstance().excute(request);
	}

	@Override
	public void onCreate() {
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onStop() {
	}

	@Override
	public void onPause() {
	}

	@Override
	public void attachView(View view) {
		// The cast throws ClassCastException for any view that is not a HotMovieView.
		hotMovieView = (HotMovieView) view;
	}
}
