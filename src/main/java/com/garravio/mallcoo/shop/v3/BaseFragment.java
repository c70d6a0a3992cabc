/*
 * Inflates the layout a subclass names through getLayoutId and gives subclasses a typed view
 * lookup, a Handler for posting work, and child-fragment replacement. The lookup depends on the
 * view that onCreateView returned, so it works only between view creation and destruction.
 */
package com.garravio.mallcoo.shop.v3;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fragment的基类，封装了一些外部调用的方法
 */
public abstract class BaseFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(getLayoutId(), container, false);
	}

	protected abstract int getLayoutId();

	/**
	 * 根据id寻找View
	 * @param id
	 * @param <T>
	 * @return
	 */
	public <T extends View> T findViewById(int id) {
		// getView() is null outside the view's lifetime. The cast to T is unchecked, so a wrong T
		// fails only when the caller assigns the result.
		View view = getView().findViewById(id);
		if (view == null) {
			throw new IllegalArgumentException("id is not existe in this layout");
		}
		return (T) view;
	}

	/**
	 * The no-argument Handler binds to the looper of the thread that constructs the fragment, and
	 * post and postDelayed run their work there.
	 */
	private Handler handler = new Handler();

	public void post(Runnable runnable) {
		handler.post(runnable);
	}

	public void postDelayed(Runnable runnable, long delayMillis) {
		handler.postDelayed(runnable, delayMillis);
	}

	public void replace(int resId, Fragment fragment) {
		FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
		transaction.replace(resId, fragment);
		// commitAllowingStateLoss lets the swap go ahead even after the host's state has been
		// saved, but the swap is then lost if that saved state is restored.
		transaction.commitAllowingStateLoss();
	}
}
