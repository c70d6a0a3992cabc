/*
 * Sort-order drop-down backed by a local list from SequenceDataSoure rather than a network
 * request. The rows are built when the content view is created. A pick moves the check mark, and
 * after a short delay the popup closes and reports the chosen entity. The checked row and the tab
 * title keep the last pick across openings.
 */
package com.garravio.mallcoo.shop.v3.filter;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.garravio.mallcoo.R;
import com.garravio.mallcoo.entity.SequenceEntity;
import com.garravio.mallcoo.shop.v3.adapter.SequenceAdapter;
import com.garravio.mallcoo.shop.v3.model.SequenceDataSoure;
import com.garravio.mallcoo.widget.TabLayout;
import com.garravio.mallcoo.widget.v2.McListView;
import com.garravio.mallcoo.widget.v2.McTextView;

import java.util.List;

public class SequencePopWindow extends PopWindowWrapper
    implements AdapterView.OnItemClickListener {

  private PopupWindow mPopupWindow;
  private McListView mListView;
  private McTextView title;
  private List<SequenceEntity> sequenData;
  private SequenceAdapter adapter;
  private TabLayout mTabLayout;
  /**
   * Index of the checked row. It starts at 0, so the first entry is checked before any pick, and
   * the data source must return at least one entry or get(0) throws.
   */
  private int selectedItem = 0;

  public SequencePopWindow(Activity context, McTextView textView,
      TabLayout tabLayout) {
    super(context, R.layout.pop_list_sequence, textView, tabLayout);
    title = textView;
    mTabLayout = tabLayout;
  }

  @Override protected void onViewCreated(View contentView, PopupWindow mPopupWindow) {
    this.mPopupWindow = mPopupWindow;

    sequenData = new SequenceDataSoure().getData();
    sequenData.get(selectedItem).setChecked(true);
    mListView = ((McListView) contentView.findViewById(R.id.sequence_listview));
    mListView.setOnItemClickListener(this);
    adapter = new SequenceAdapter(context);
    adapter.addAll(sequenData);
    mListView.setAdapter(adapter);
  }

  private void showPopWindows() {
    mPopupWindow.showAsDropDown(mTabLayout);
    backgroundAlpha(0.7f);
  }

  @Override public void show() {
    showPopWindows();
  }

  /**
   * Unlike the other popups, there is no request to cancel, because the data is local.
   */
  @Override public void dissMiss() {
    mPopupWindow.dismiss();
  }

  @Override public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
    title.setText(sequenData.get(position).getName());
    //处理选中
    adapter.getItem(selectedItem).setChecked(false);
    adapter.getItem(position).setChecked(true);
    selectedItem = position;
    adapter.notifyDataSetChanged();
    // The new check stays on screen for 100 ms. Then the popup closes and the listener receives
    // the entity, unless the popup was destroyed meanwhile.
    new Handler().postDelayed(new Runnable() {
      @Override public void run() {
        if (mPopupWindow == null) {
          return;
        }
        dissMiss();
        if (mOnPopItemClickListener != null) {
          mOnPopItemClickListener.onItemClick(sequenData.get(position));
        }
      }
    }, 100);
  }

  /**
   * Clearing mPopupWindow last lets the delayed runnable's null check skip its work if destory
   * runs within the 100 ms.
   */
  @Override public void destory() {
    title = null;
    mListView = null;
    mOnPopItemClickListener = null;
    sequenData = null;
    adapter = null;
    mTabLayout = null;
    if (mPopupWindow.isShowing()) {
      dissMiss();
    }
    mPopupWindow = null;
  }
}
