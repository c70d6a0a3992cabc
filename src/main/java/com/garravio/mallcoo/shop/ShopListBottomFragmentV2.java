package com.garravio.mallcoo.shop;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import com.garravio.mallcoo.R;
import com.garravio.mallcoo.entity.BlockFloorListApiEntity;
import com.garravio.mallcoo.entity.CategoryEntity;
import com.garravio.mallcoo.shop.v3.MerchantListFragment;
import com.garravio.mallcoo.shop.v3.filter.CategoryPopWindow;
import com.garravio.mallcoo.shop.v3.filter.Filter;
import com.garravio.mallcoo.shop.v3.filter.FloorPopWindow;
import com.garravio.mallcoo.shop.v3.filter.PopWindowWrapper;
import com.garravio.mallcoo.shop.v3.filter.SequencePopWindow;
import com.garravio.mallcoo.widget.TabLayout;
import com.garravio.mallcoo.widget.v2.McTextView;

/**
 * The merchant list under three filter tabs (floor, category, sort). Each tab opens its popup; a
 * pick re-queries the list. The brand of ShopListFragment's tab is the category ("-1" = all).
 */
@SuppressLint("ValidFragment")
public class ShopListBottomFragmentV2 extends Fragment implements TabLayout.OnTabSelectListener {

	private FragmentActivity mActivity;
	private IfloorChange ifloorChange;
	private IListViewScroll iListViewScroll;
	private MerchantListFragment merchantListFragment;
	private PopWindowWrapper[] popWindows;
	private String floorTag;
	private String categoryTag;
	private String sequenceTag = "";

	public ShopListBottomFragmentV2(String floorId, String floorName, String brandSearch, FragmentActivity activity,
			IfloorChange ifloorChange, IListViewScroll iListViewScroll) {
		this.floorTag = floorId;
		this.categoryTag = brandSearch;
		this.mActivity = activity;
		this.ifloorChange = ifloorChange;
		this.iListViewScroll = iListViewScroll;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.shop_list_bottom_fragment_v2, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		TabLayout tabLayout = (TabLayout) view.findViewById(R.id.tab_filter);
		tabLayout.setOnTabSelectListener(this);
		popWindows = new PopWindowWrapper[] {
				new FloorPopWindow(mActivity, (McTextView) view.findViewById(R.id.textView_floor), tabLayout),
				new CategoryPopWindow(mActivity, (McTextView) view.findViewById(R.id.textView_category), tabLayout),
				new SequencePopWindow(mActivity, (McTextView) view.findViewById(R.id.textView_sequence), tabLayout) };
		for (PopWindowWrapper popWindow : popWindows) {
			popWindow.setOnPopItemClickListener(filter);
		}
		// The list loads its first page when its view is made; the initial floor and brand are
		// applied right after, as any later pick is.
		getChildFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
			@Override
			public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState) {
				watchScroll(merchantListFragment.getListView());
				changeFilter();
			}
		}, false);
		merchantListFragment = new MerchantListFragment();
		getChildFragmentManager().beginTransaction().replace(R.id.merchant_list, merchantListFragment).commit();
	}

	/** Tab 0 floor, 1 category, 2 sort: opens that filter's popup. */
	@Override
	public void onSeleted(int position) {
		chosePopLayer();
		popWindows[position].show();
	}

	private final Filter filter = new Filter() {
		@Override
		public void onItemClick(Object t) {
			if (t instanceof BlockFloorListApiEntity.Floorlist) {
				BlockFloorListApiEntity.Floorlist floor = (BlockFloorListApiEntity.Floorlist) t;
				ifloorChange.onFloorChange(floor.getId(), floor.getName());
			} else if (t instanceof CategoryEntity) {
				// Only a category pick changes the category; a floor or sort pick keeps the one
				// in force (the tab's brand or a later pick).
				categoryTag = "" + ((CategoryEntity) t).getCid();
			}
			super.onItemClick(t);
		}

		@Override
		protected void onFilterChange(String floorId, String categoryId, String sequence) {
			floorTag = floorId;
			sequenceTag = sequence;
			changeFilter();
		}
	};

	private void changeFilter() {
		merchantListFragment.changeFilter(floorTag, categoryTag, sequenceTag);
	}

	/**
	 * Re-queries the list with the brand as the category ("-1" = all).
	 */
	public void searchShopList(String brandSearch) {
		categoryTag = brandSearch;
		changeFilter();
	}

	/**
	 * Reports the user scrolling the list down (0) or up (1), and the list being at its top. Moves
	 * made by a layout (new rows) are no scrolling.
	 */
	private void watchScroll(ListView listView) {
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			private int lastFirst;
			private boolean scrolling;

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				scrolling = scrollState != SCROLL_STATE_IDLE;
			}

			@Override
			public void onScroll(AbsListView view, int first, int visibleCount, int totalCount) {
				if (scrolling && first != lastFirst) {
					iListViewScroll.onListViewScroll(first > lastFirst ? 0 : 1);
				}
				if (first == 0) {
					iListViewScroll.onTopListener();
				}
				lastFirst = first;
			}
		});
	}

	public boolean checkPopLayer() {
		for (PopWindowWrapper popWindow : popWindows) {
			if (popWindow.isShowing()) {
				return true;
			}
		}
		return false;
	}

	public void chosePopLayer() {
		for (PopWindowWrapper popWindow : popWindows) {
			if (popWindow.isShowing()) {
				popWindow.dissMiss();
			}
		}
	}

	public interface IfloorChange {
		void onFloorChange(String floor, String floorname);
	}

	public interface IListViewScroll {
		void onTopListener();

		void onListViewScroll(int flag);
	}
}
