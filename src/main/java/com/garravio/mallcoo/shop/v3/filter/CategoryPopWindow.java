/*
 * Drop-down category picker that fetches the category list over HTTP and shows it in a grid under
 * the tab layout. A pick sets the tab title, closes the popup and passes the chosen entity to the
 * registered listener. The constructor starts the fetch, and the response handler fills the
 * adapter that onViewCreated creates. Requests carry this instance as their tag, so dissMiss and
 * destory cancel them by that tag.
 */
package com.garravio.mallcoo.shop.v3.filter;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.garravio.mallcoo.R;
import com.garravio.mallcoo.entity.CategoryEntity;
import com.garravio.mallcoo.entity.CategoryListEntity;
import com.garravio.mallcoo.shop.v3.adapter.CategoryAdapter;
import com.garravio.mallcoo.shop.v3.model.CategoryDataSource;
import com.garravio.mallcoo.util.http.GsonRequest;
import com.garravio.mallcoo.util.http.ResponseHandler;
import com.garravio.mallcoo.util.http.RestUtil;
import com.garravio.mallcoo.widget.TabLayout;
import com.garravio.mallcoo.widget.v2.McTextView;

import java.util.List;

public class CategoryPopWindow extends PopWindowWrapper
    implements AdapterView.OnItemClickListener {

  private PopupWindow mPopupWindow;
  private GridView mGridView;
  private McTextView title;
  private List<CategoryEntity> categoryData;
  private CategoryAdapter adapter;
  private TabLayout mTabLayout;
  /**
   * True while only the constructor's fetch has run, so its response just fills the grid. show()
   * sets it to false before fetching again, so that later response also opens the popup.
   */
  private boolean isInit = true;
  private int selectedItem = 0;

  public CategoryPopWindow(Activity context, McTextView textView,
      TabLayout tabLayout) {
    super(context, R.layout.category_grid_v2, textView, tabLayout);
    title = textView;
    mTabLayout = tabLayout;
    initData();
  }

  private void initData() {
    GsonRequest request = new CategoryDataSource().getData(
        new ResponseHandler<CategoryListEntity>() {
          @Override public void onResponse(CategoryListEntity response) {
            // Only m equal to 1 is accepted. Any other value leaves categoryData null, so the next
            // show() fetches again.
            if (response.getM() == 1) {
              categoryData = response.getC();
              updateView(categoryData);
              if (!isInit) {
                showPopWindows();
              }
            }
          }
        });
    request.setTag(this);
    RestUtil.getInstance().excute(request);
  }

  @Override protected void onViewCreated(View contentView, PopupWindow mPopupWindow) {
    this.mPopupWindow = mPopupWindow;
    mGridView = ((GridView) contentView.findViewById(R.id.gridview));
    mGridView.setOnItemClickListener(this);
    adapter = new CategoryAdapter(context);
    mGridView.setAdapter(adapter);
  }

  private void showPopWindows() {
    // Passes the last picked position to the adapter and binds the data again, so the highlight is
    // current before the window appears.
    adapter.setSelectedItem(selectedItem);
    updateView(categoryData);
    mPopupWindow.showAsDropDown(mTabLayout);
    backgroundAlpha(0.7f);
  }

  @Override public void show() {
    if (categoryData != null) {
      showPopWindows();
    } else {
      isInit = false;
      initData();
    }
  }

  private void updateView(List<CategoryEntity> data) {
    adapter.clear();
    adapter.addAll(data);
    adapter.notifyDataSetChanged();
  }

  @Override public void dissMiss() {
    RestUtil.getInstance().cancelByTag(this);
    mPopupWindow.dismiss();
  }

  /**
   * The picked position is stored here, and the grid highlight uses it at the next show().
   */
  @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    selectedItem = position;
    title.setText(categoryData.get(position).getVal());
    dissMiss();
    if (mOnPopItemClickListener != null) {
      mOnPopItemClickListener.onItemClick(categoryData.get(position));
    }
  }

  /**
   * dissMiss needs only mPopupWindow, so the other references can be cleared first; mPopupWindow
   * is cleared last.
   */
  @Override public void destory() {
    RestUtil.getInstance().cancelByTag(this);
    title = null;
    mGridView = null;
    mOnPopItemClickListener = null;
    categoryData = null;
    adapter = null;
    mTabLayout = null;
    if (mPopupWindow.isShowing()) {
      dissMiss();
    }
    mPopupWindow = null;
  }
}
