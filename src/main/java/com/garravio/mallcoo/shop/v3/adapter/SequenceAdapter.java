/*
 * Binds each sort order to a row, with its name in textView_name and the check image shown only
 * while the entity reports itself checked. Which entry is checked is kept on the entities, not in
 * this adapter.
 */
package com.garravio.mallcoo.shop.v3.adapter;

import android.content.Context;

import com.garravio.mallcoo.R;
import com.garravio.mallcoo.entity.SequenceEntity;
import com.garravio.mallcoo.util.adapter.BaseAdapterHelper;
import com.garravio.mallcoo.util.adapter.QuickAdapter;

/**
 * Sort orders; the checked one shows its check mark.
 */
public class SequenceAdapter extends QuickAdapter<SequenceEntity> {

  public SequenceAdapter(Context context) {
    super(context, R.layout.item_view_sequence);
  }

  @Override protected void convert(BaseAdapterHelper helper, SequenceEntity item) {
    helper.setText(R.id.textView_name, item.getName());
    helper.setVisible(R.id.imageView_check, item.isChecked());
  }
}
