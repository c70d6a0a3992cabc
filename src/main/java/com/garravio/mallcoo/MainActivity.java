package com.garravio.mallcoo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import com.garravio.mallcoo.shop.ShopListFragment;
import com.garravio.mallcoo.widget.TabWidget;
import com.garravio.mallcoo.wxc.AmusementMainFragment;
import com.garravio.mallcoo.wxc.IntegralActivity;
import com.garravio.mallcoo.wxc.icerink.IceRinkActivity;

/**
 * The main screen: shops, leisure, points and the ice rink. Shops and leisure are sections of this
 * screen; points and the ice rink open their own screens. The extras "gotoWXTime" and "gotoXFruit"
 * select the leisure and the shops section.
 */
public class MainActivity extends FragmentActivity implements TabWidget.IOnItemClickListener {
	private TabWidget tab;
	private ShopListFragment shopListFragment;
	private AmusementMainFragment amusementMainFragment;
	private int section;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The sections are built anew below, so the ones the system saved are not restored: they
		// take their callbacks through their constructors.
		super.onCreate(null);
		setContentView(R.layout.main_activity);
		tab = (TabWidget) findViewById(R.id.main_tab);
		tab.init(new String[] { "商家", "休闲娱乐", "积分", "冰场" }, this);
		showSection(getIntent());
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		showSection(intent);
	}

	private void showSection(Intent intent) {
		if (intent.getBooleanExtra("gotoWXTime", false)) {
			tab.select(1);
		} else if (intent.getBooleanExtra("gotoXFruit", false)) {
			tab.select(0);
		}
	}

	@Override
	public void itemCilck(int position) {
		if (position == 0) {
			if (shopListFragment == null) {
				shopListFragment = new ShopListFragment(false, this);
			}
			show(shopListFragment, amusementMainFragment);
		} else if (position == 1) {
			if (amusementMainFragment == null) {
				amusementMainFragment = new AmusementMainFragment(this);
			}
			show(amusementMainFragment, shopListFragment);
		} else if (position == 2) {
			startActivity(new Intent(this, IntegralActivity.class));
		} else if (position == 3) {
			startActivity(new Intent(this, IceRinkActivity.class));
		}
		// Points and the ice rink open screens of their own: the highlight goes back to the
		// section shown.
		if (position > 1) {
			tab.highlight(section);
		} else {
			section = position;
		}
	}

	/**
	 * Sections are added once and then only shown or hidden, so each keeps its state. The change
	 * runs at once, so a section selected twice in a row is added only once.
	 */
	private void show(Fragment section, Fragment other) {
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		if (!section.isAdded()) {
			ft.add(R.id.main_content, section);
		}
		ft.show(section);
		if (other != null) {
			ft.hide(other);
		}
		ft.commitNowAllowingStateLoss();
	}

	@Override
	public void onBackPressed() {
		// An open filter of the shop list closes first.
		if (shopListFragment != null && shopListFragment.isVisible() && shopListFragment.onKeyDown()) {
			return;
		}
		super.onBackPressed();
	}
}
