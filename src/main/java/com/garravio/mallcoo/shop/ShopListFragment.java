/*
 * Hosts the shop list under a search header, with a tab bar for shopping, food and services in one
 * mall mode. onActivityCreated finds the views, wires the header, then either builds the tabs or
 * adds a single shop list. Tab clicks change searchType and brandSearch, then call
 * setFragment(tag), which creates each child list once and only swaps visibility or refreshes it
 * later. The shop list reports floor changes back into floorId and floorName, which the map button
 * then opens.
 */
package com.garravio.mallcoo.shop;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.garravio.mallcoo.LookingForwardActivity;
import com.garravio.mallcoo.R;
import com.garravio.mallcoo.config.MallConfig;
import com.garravio.mallcoo.data.WslfData;
import com.garravio.mallcoo.db.MallConfigDB;
import com.garravio.mallcoo.food.FoodListBottomFragmentV2;
import com.garravio.mallcoo.map.MapActivity;
import com.garravio.mallcoo.search.SearchActivityV2;
import com.garravio.mallcoo.util.Common;
import com.garravio.mallcoo.widget.TabWidget;
import com.garravio.mallcoo.widget.header.SearchHeader;

/**
 * The two-argument constructor is needed for the back flag. The system recreates fragments
 * through the empty constructor, which leaves isShowBack false; mFragmentActivity is then taken
 * from the host in onCreateView.
 */
@SuppressLint("ValidFragment")
public class ShopListFragment extends Fragment implements View.OnClickListener{
	
	private Activity mActivity;
	private FrameLayout shopFra;
	private FrameLayout foodFra;
	private TabWidget tab;

	private FragmentTransaction ft;
	private ShopListBottomFragmentV2 shopBottomFragment;
	private FoodListBottomFragmentV2 foodListBottomFragment;

	private View view;
	public SearchHeader mHeader;
	/**
	 * Empty until the shop list reports a floor through onFloorChange; then sent as extras to
	 * MapActivity.
	 */
	private String floorId = "";
	private String floorName = "";
	private String shopTag = "shop";
	private String foodTag = "food";

	/**
	 * 2 selects shop search and 1 food search. It is sent as the "type" extra to SearchActivityV2.
	 */
	private int searchType = 2;//1餐饮
	/**
	 * Passed to the shop list fragment: tab 0 sets "1", tab 2 sets "10".
	 */
	private String brandSearch = "1";
	private boolean isShowBack = false;
	MallConfig mallConfig;
	private FragmentActivity mFragmentActivity;
	public ShopListFragment() {
	}

	public ShopListFragment(boolean isShowBack, FragmentActivity mFragmentActivity) {
		super();
		this.mFragmentActivity = mFragmentActivity;
		this.isShowBack = isShowBack;
	}
	String defaultKeywordDesc = "";
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mActivity = getActivity();		
		// The host activity replaces any activity given to the constructor, so later fragment
		// transactions use the current host's manager.
		mFragmentActivity = getActivity();
		view = inflater.inflate(R.layout.shop_list_fragment, container, false);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		getViews();
		setOnClickListener();
		// When Common.checkMall returns 97 the tab bar is shown and the tabs pick the content;
		// otherwise only the shop list is added, with no tabs.
		if (Common.checkMall(mActivity) == 97) {
			tab = (TabWidget) view.findViewById(R.id.tab);
			tab.setVisibility(View.VISIBLE);
			initTab();
		} else {
			setFragment();
		}
	}


	private void getViews() {
		shopFra = (FrameLayout) view.findViewById(R.id.shop);
		foodFra = (FrameLayout) view.findViewById(R.id.food);
		mHeader = (SearchHeader) view.findViewById(R.id.header);
		mallConfig = new MallConfigDB(mActivity).getMallConfig();
		Common.println("========================== keyword: " + mallConfig.getDefaultKeyword() + ", desc: " + mallConfig.getDefaultKeywordDesc());
		defaultKeywordDesc = mallConfig.getDefaultKeywordDesc();
		// The literal string "null" counts as missing as well, so the placeholder falls back to
		// the bundled search text.
		if (defaultKeywordDesc != null &&
				!TextUtils.isEmpty(defaultKeywordDesc) && !defaultKeywordDesc.equals("null")) {
			mHeader.setSearchText(defaultKeywordDesc);
		} else {
			mHeader.setSearchText(R.string.shop_list_fragment_search_text);
		}
		mHeader.setRightText(getResString(R.string.shop_list_fragment_map));
		mHeader.setLineGone();
		// The back control shows only when the fragment was built with isShowBack true.
		if (!isShowBack) {
			mHeader.setLeftVisibility(View.GONE);
		}
		mHeader.setSearchClickListener(new SearchHeader.searchClickLinstener() {
			@Override
			public void callback() {
				Intent it = new Intent(mActivity, SearchActivityV2.class);
				// searchType is read at click time, so the search screen opens in the mode of the
				// currently selected tab.
				it.putExtra("type", searchType);
				if (defaultKeywordDesc != null &&
						!TextUtils.isEmpty(defaultKeywordDesc) && !defaultKeywordDesc.equals("null")) {
					mHeader.setSearchText(defaultKeywordDesc);
				} else {
					mHeader.setSearchText(R.string.shop_list_fragment_search_text);
				}
				startActivity(it);
			}
		});
		mHeader.setVoiceClickListener(new SearchHeader.voiceClickLinstener() {
			@Override
			public void callback() {
				Intent it = new Intent(mActivity, SearchActivityV2.class);
				it.putExtra("type", searchType);
				if (defaultKeywordDesc != null &&
						!TextUtils.isEmpty(defaultKeywordDesc) && !defaultKeywordDesc.equals("null")) {
					mHeader.setSearchText(defaultKeywordDesc);
				} else {
					mHeader.setSearchText(R.string.shop_list_fragment_search_text);
				}
				// Same as a search tap, plus a "speak" extra set to "open" for the voice entry.
				it.putExtra("speak","open");
				startActivity(it);
			}
		});
	}

	private String getResString(int resId) {
		return getResources().getString(resId);
	}

	private void initTab() {
		tab.init(new String[] { 
				getResString(R.string.shop_list_fragment_tab_shopping), 
				getResString(R.string.shop_list_fragment_tab_food), 
				getResString(R.string.shop_list_fragment_tab_life_service) }, new TabWidget.IOnItemClickListener() {
			@Override
			public void itemCilck(int no) {
				// Tabs 0 and 2 share the shop list with different brandSearch values; only the
				// shop tabs show the map button, which reads the shop floor.
				if (no == 0) {
					searchType = 2;
					brandSearch = "1";
					setFragment(shopTag);
					mHeader.setRightVisibility(View.VISIBLE);
				} else if (no == 1) {
					searchType = 1;
					setFragment(foodTag);
					mHeader.setRightVisibility(View.INVISIBLE);
				} else if (no == 2) {
					searchType = 2;
					brandSearch = "10";
					setFragment(shopTag);
					mHeader.setRightVisibility(View.VISIBLE);
				}
			}
		});
	}
	
	private void setOnClickListener() {
		mHeader.setLeftClickListener(this);
		mHeader.setRightClickListener(this);
	}

	public void setFragment() {
		FragmentManager fm = mFragmentActivity.getSupportFragmentManager();
		ft = fm.beginTransaction();
		if (null == shopBottomFragment) {
			// Without tabs the list is built with "-1" as its brand value, and its scroll
			// callbacks do nothing because there is no tab bar to hide.
			shopBottomFragment = new ShopListBottomFragmentV2(floorId, floorName, "-1", mFragmentActivity, new ShopListBottomFragmentV2.IfloorChange() {
				@Override
				public void onFloorChange(String floor, String floorname) {
					Common.println("floorId:" + floor + ":floorName:" +floorname);
					floorId=floor;
					floorName=floorname;
				}
			}, new ShopListBottomFragmentV2.IListViewScroll() {

				@Override
				public void onTopListener() {
				}

				@Override
				public void onListViewScroll(int flag) {
				}
			});
			ft.replace(R.id.shop, shopBottomFragment, shopTag);
		}

		// If the list already exists the transaction is empty but still committed;
		// commitAllowingStateLoss avoids the exception commit throws after the state is saved.
		ft.commitAllowingStateLoss();
	}

	public void setFragment(String tag) {
		FragmentManager fm = mFragmentActivity.getSupportFragmentManager();
		ft = fm.beginTransaction();

		if (tag.equals(shopTag)) {
			shopFra.setVisibility(View.VISIBLE);
			foodFra.setVisibility(View.GONE);

			if (null == shopBottomFragment) {
				shopBottomFragment = new ShopListBottomFragmentV2(
						floorId, floorName, brandSearch, mFragmentActivity, new ShopListBottomFragmentV2.IfloorChange() {
					@Override
					public void onFloorChange(String floor, String floorname) {
						Common.println("floorId:" + floor + ":floorName:" +floorname);
						floorId = floor;
						floorName = floorname;
					}
				}, new ShopListBottomFragmentV2.IListViewScroll() {
					@Override
					public void onListViewScroll(int flag) {
						// Flag 0 hides the tab bar and flag 1 shows it; other values change
						// nothing.
						if (0 == flag) {
							tab.setVisibility(View.GONE);
						} else if (1 == flag) {
							tab.setVisibility(View.VISIBLE);
						}
					}

					@Override
					public void onTopListener() {
						if (tab.getVisibility() == View.GONE) {
							tab.setVisibility(View.VISIBLE);
						}
					}
				});
				ft.replace(R.id.shop, shopBottomFragment, shopTag);
			} else {
				// Switching between tabs 0 and 2 reuses the existing list and reloads it with the
				// new brandSearch instead of rebuilding it.
				shopBottomFragment.searchShopList(brandSearch);
			}
		} else if (tag.equals(foodTag)) {
			shopFra.setVisibility(View.GONE);
			foodFra.setVisibility(View.VISIBLE);

			// The food list is built once; later food-tab clicks only toggle the two containers'
			// visibility.
			if (null == foodListBottomFragment) {
				foodListBottomFragment = new FoodListBottomFragmentV2("", false, new FoodListBottomFragmentV2.IListViewScrollV2() {
					@Override
					public void onListViewScroll(int flag) {
						if (0 == flag) {
							tab.setVisibility(View.GONE);
						} else if (1 == flag) {
							tab.setVisibility(View.VISIBLE);
						}
					}

					@Override
					public void onTopListener() {
						if(tab.getVisibility() == View.GONE) {
							tab.setVisibility(View.VISIBLE);
						}
					}
				});
				ft.replace(R.id.food, foodListBottomFragment, foodTag);
			}
		}

		// Plain commit throws IllegalStateException if called after the host has saved its state.
		ft.commit();
	}

	@Override
	public void onClick(View v) {
		// Going back clears the WslfData flag and closes the whole host activity.
		if (v.getId() == R.id.new_back) {
			WslfData.setFlag(mActivity, null);
			mActivity.finish();
		}
		else if (v.getId() == R.id.search_right) {
			// The mall config is read from the database on every tap, so a change in the map's
			// waiting state applies without rebuilding the fragment.
			if (getMallConfig().isMapWait()) {
				Intent it = new Intent(mActivity, LookingForwardActivity.class);
				startActivity(it);
			} else{
				// 默认指定地图带跳到当前层
				Intent intent = new Intent(mActivity, MapActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("floor", floorId);
				intent.putExtra("floorname", floorName);
				Common.println("floor == " + floorId);
				Common.println("floorname == " + floorName);
				// Request code 10002; onActivityResult only logs the result code.
				startActivityForResult(intent, 10002);
			}
		}
	}
	
	private MallConfig getMallConfig(){
		return new MallConfigDB(mActivity).getMallConfig();
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Common.println("onActivityResult:" + resultCode);
	}
	
	/**
	 * Returns true when an open pop layer in the shop list was closed, so the host should consume
	 * the back key. Otherwise it returns false and the host handles the key as usual.
	 */
	public boolean onKeyDown() {
		if(null != shopBottomFragment){
			if(shopBottomFragment.checkPopLayer()){
				shopBottomFragment.chosePopLayer();
				return true;
			}
		}
		return false;
	}
}
