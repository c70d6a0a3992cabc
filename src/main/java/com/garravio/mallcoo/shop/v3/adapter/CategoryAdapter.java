/*
 * Binds each category to a grid cell that shows its label and image, and marks the cell at the
 * selected position as selected. The selected index is set from outside through setSelectedItem
 * and takes effect only when cells are next bound, so the caller refreshes the adapter after
 * changing it.
 */
package com.garravio.mallcoo.shop.v3.adapter;

import android.content.Context;
import android.view.View;

import com.garravio.mallcoo.R;
import com.garravio.mallcoo.entity.CategoryEntity;
import com.garravio.mallcoo.util.adapter.BaseAdapterHelper;
import com.garravio.mallcoo.util.adapter.QuickAdapter;

public class CategoryAdapter extends QuickAdapter<CategoryEntity> {

  private int selectedItem = 0;


  public CategoryAdapter(Context context) {
    super(context, R.layout.category_grid_item_v2);
  }

  @Override protected void convert(BaseAdapterHelper helper, CategoryEntity item) {
    View tagView = helper.getView().findViewById(R.id.tag);
    // Both branches set the state so that a reused cell never keeps the selection of the position
    // it showed before.
    if (helper.getPosition() == selectedItem) {
      tagView.setSelected(true);
    } else {
      tagView.setSelected(false);
    }
    helper.setText(R.id.tag, item.getVal()).setImageUrl(R.id.tag_img, item.getUrl());
  }

  public void setSelectedItem(int selectedItem) {
    this.selectedItem = selectedItem;
  }
}
