/*
 * Two-level drop-down. The first show() fetches area data, fills the area tag row and opens the
 * popup. Tapping an area fills the floor row with that area's floors, and tapping a floor sets the
 * tab title, closes the popup and hands the floor to the listener. Later show() calls reuse the
 * filled rows without fetching again, and requests carry this instance as their tag so they can be
 * cancelled.
 */
package com.garravio.mallcoo.shop.v3.filter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.garravio.mallcoo.R;
import com.garravio.mallcoo.entity.BlockFloorListApiEntity;
import com.garravio.mallcoo.shop.v3.model.FloorDataSource;
import com.garravio.mallcoo.util.http.GsonRequest;
import com.garravio.mallcoo.util.http.ResponseHandler;
import com.garravio.mallcoo.util.http.RestUtil;
import com.garravio.mallcoo.widget.TabLayout;
import com.garravio.mallcoo.widget.v2.FlowLayout;
import com.garravio.mallcoo.widget.v2.McTextView;
import com.garravio.mallcoo.widget.v2.TagAdapter;
import com.garravio.mallcoo.widget.v2.TagFlowLayout;

import java.util.List;

public class FloorPopWindow extends PopWindowWrapper {

  private PopupWindow mPopupWindow;
  private TagFlowLayout mFlowLayoutArea;
  private TagFlowLayout mFlowLayoutFloor;
  private McTextView title = null;
  /**
   * Set to true only after a successful response; until then each show() issues a new request.
   */
  private boolean isInit = false;
  private LayoutInflater mInflater;
  private TabLayout mTabLayout;

  public FloorPopWindow(Activity context, McTextView textView,
      TabLayout tabLayout) {
    super(context, R.layout.floor_list_v3, textView, tabLayout);
    mInflater = LayoutInflater.from(context);
    title = textView;
    mTabLayout = tabLayout;
  }

  private void initData() {
    GsonRequest request = new FloorDataSource().getData(
        new ResponseHandler<BlockFloorListApiEntity>() {
          @Override public void onResponse(BlockFloorListApiEntity response) {
            // Only m equal to 1 counts as success. Otherwise the popup stays closed and isInit
            // stays false.
            if (response.getM() == 1) {
              isInit = true;
              updateView(response.getD());
              showPopWindows();
            }
          }
        });
    request.setTag(this);
    RestUtil.getInstance().excute(request);
  }

  /**
   * Keeps the window and both tag rows; no adapter is set until data arrives.
   */
  @Override protected void onViewCreated(View contentView, PopupWindow mPopupWindow) {
    this.mPopupWindow = mPopupWindow;
    mFlowLayoutArea = ((TagFlowLayout) contentView.findViewById(R.id.flowLayout_area));
    mFlowLayoutFloor = ((TagFlowLayout) contentView.findViewById(R.id.flowLayout_floor));
  }

  /**
   * Anchors the popup below the tab layout and passes 0.7 to backgroundAlpha.
   */
  private synchronized void showPopWindows() {
    mPopupWindow.showAsDropDown(mTabLayout);
    backgroundAlpha(0.7f);
  }

  @Override public void show() {
    if (isInit) {
      showPopWindows();
    } else {
      initData();
    }
  }

  /**
   * Each area tap replaces the floor row's adapter and its click listener, so a floor tap always
   * indexes the floors of the last tapped area.
   */
  private void updateFloor(final List<BlockFloorListApiEntity.Floorlist> floorlists) {
    mFlowLayoutFloor.setAdapter(
        new TagAdapter<BlockFloorListApiEntity.Floorlist>(floorlists) {
          @Override public View getView(FlowLayout parent, int position,
              BlockFloorListApiEntity.Floorlist floorlist) {
            McTextView tv = (McTextView) mInflater.inflate(R.layout.item_view_floor_text,
                mFlowLayoutArea, false);
            tv.setText(floorlist.getName());
            return tv;
          }
        });
    mFlowLayoutFloor.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
      @Override public boolean onTagClick(View view, int position, FlowLayout parent) {
        BlockFloorListApiEntity.Floorlist floorlist = floorlists.get(position);
        title.setText(floorlist.getName());
        dissMiss();
        if (mOnPopItemClickListener != null) {
          mOnPopItemClickListener.onItemClick(floorlist);
        }
        return false;
      }
    });
  }

  /**
   * Builds the area row from the response list. The floor row gets content only after an area is
   * tapped.
   */
  private void updateView(final List<BlockFloorListApiEntity.DateList> data) {
    mFlowLayoutArea.setAdapter(
        new TagAdapter<BlockFloorListApiEntity.DateList>(data) {
          @Override public View getView(FlowLayout parent, int position,
              BlockFloorListApiEntity.DateList data) {
            McTextView tv =
                (McTextView) mInflater.inflate(R.layout.item_view_floor_text_area, mFlowLayoutArea,
                    false);
            tv.setText(data.getName());
            return tv;
          }
        });
    // The position indexes the same list the area adapter was built from.
    mFlowLayoutArea.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
      @Override public boolean onTagClick(View view, int position, FlowLayout parent) {
        updateFloor(data.get(position).getFloorlist());
        return false;
      }
    });
  }

  @Override public void dissMiss() {
    RestUtil.getInstance().cancelByTag(this);
    mPopupWindow.dismiss();
  }

  /**
   * Clears only the title, listener and tab layout; the tag rows and the inflater stay referenced.
   * dissMiss runs while mPopupWindow is still set.
   */
  @Override public void destory() {
    RestUtil.getInstance().cancelByTag(this);
    title = null;
    mOnPopItemClickListener = null;
    mTabLayout = null;
    if (mPopupWindow.isShowing()) {
      dissMiss();
    }
    mPopupWindow = null;
  }
}
