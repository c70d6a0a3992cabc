package com.garravio.mallcoo.shop.v3.presenter;

import com.garravio.mallcoo.entity.TicketDateApiEntity;
import com.garravio.mallcoo.shop.v3.views.RefreshAndLoadMoreView;
import com.garravio.mallcoo.shop.v3.views.View;
import com.garravio.mallcoo.util.Constant;
import com.garravio.mallcoo.util.http.GsonRequest;
import com.garravio.mallcoo.util.http.ResponseHandler;
import com.garravio.mallcoo.util.http.RestUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Feeds the showtimes of one cinema and day to a RefreshAndLoadMoreView; one reply holds the
 * whole day.
 */
public class MovieTicketPresenter implements Presenter {
	private RefreshAndLoadMoreView<TicketDateApiEntity.TicketDateEntity> refreshAndLoadMoreView;
	private int shopId;
	private String date;

	public MovieTicketPresenter(int shopId, String date) {
		this.shopId = shopId;
		this.date = date;
	}

	/**
	 * A reply still pending for an earlier movie is dropped, so it cannot overwrite this one.
	 * The movie id goes as "mid", after the system params, so it replaces the mall id.
	 */
	public void refreshData(int movieId) {
		RestUtil.getInstance().cancelByTag(this);
		Map<String, String> params = new HashMap<String, String>();
		params.put("sid", shopId + "");
		params.put("mid", movieId + "");
		params.put("date", date);
		GsonRequest request = new GsonRequest.Builder().needSystemParams().params(params)
				.url(Constant.MOVIE_TICKETS).build();
		request.setResponseHandler(new ResponseHandler<TicketDateApiEntity>() {
			@Override
			public void onResponse(TicketDateApiEntity response) {
				if (response.getM() == 1) {
					refreshAndLoadMoreView.showRefreshData(response.getD());
				}
			}
		});
		request.setTag(this);
		RestUtil.getInstance().excute(request);
	}

	public void onCreate() {
	}

	public void onStart() {
	}

	public void onStop() {
	}

	public void onPause() {
	}

	public void attachView(View v) {
		refreshAndLoadMoreView = (RefreshAndLoadMoreView<TicketDateApiEntity.TicketDateEntity>) v;
	}
}
