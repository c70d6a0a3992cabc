/*
 * Keeps the latest floor, category and sort choices reported by the popups' item clicks, and
 * passes all three to the subclass each time any one of them changes. The runtime type of the
 * clicked object decides which tag is updated. An object of any other type updates no tag but
 * still triggers onFilterChange.
 */
package com.garravio.mallcoo.shop.v3.filter;

import com.garravio.mallcoo.entity.BlockFloorListApiEntity;
import com.garravio.mallcoo.entity.CategoryEntity;
import com.garravio.mallcoo.entity.SequenceEntity;

public abstract class Filter implements OnPopItemClickListener<Object> {

  /**
   * Each tag is an empty string until its popup reports a choice; the floor and category ids
   * become strings by concatenation.
   */
  private String floorTag = "";
  private String categoryTag = "";
  private String sequenceTag = "";

  @Override public void onItemClick(Object t) {
    if (t instanceof BlockFloorListApiEntity.Floorlist) {
      floorTag = "" + ((BlockFloorListApiEntity.Floorlist) t).getId();
    } else if (t instanceof CategoryEntity) {
      categoryTag = "" + ((CategoryEntity) t).getCid();
    } else if (t instanceof SequenceEntity) {
      sequenceTag = ((SequenceEntity) t).getTag();
    }
    onFilterChange(floorTag, categoryTag, sequenceTag);
  }

  /**
   * 获得过滤的信息
   *
   * @param floorId floorTag
   * @param categoryId categoryTag
   * @param sequence sequenceTag
   */
  protected abstract void onFilterChange(String floorId, String categoryId, String sequence);
}
