/*
 * Binds showtime rows in the movie ticket list: start and end time, language and version, hall,
 * price, a struck-through old price and a time-of-day icon. The first and last rows also show a
 * top or bottom edge view, worked out from the row position and the adapter's current count.
 */
package com.garravio.mallcoo.shop.v3.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.widget.TextView;

import com.garravio.mallcoo.R;
import com.garravio.mallcoo.entity.TicketDateApiEntity;
import com.garravio.mallcoo.util.Common;
import com.garravio.mallcoo.util.adapter.BaseAdapterHelper;
import com.garravio.mallcoo.util.adapter.QuickAdapter;

import java.util.Date;

public class MoviceTicketDateAdapter
    extends QuickAdapter<TicketDateApiEntity.TicketDateEntity> {

  public MoviceTicketDateAdapter(Context context) {
    super(context, R.layout.item_view_movie_ticket_date);
  }

  @Override
  protected void convert(BaseAdapterHelper helper, TicketDateApiEntity.TicketDateEntity item) {
    // The top view shows only at position 0 and the bottom view only at getCount() - 1. With a
    // count of 1, position 0 is both first and last, so both views show.
    boolean isFirst;
    boolean isLast;
    if (helper.getPosition() == 0) {
      isFirst = true;
    } else {
      isFirst = false;
    }
    if (helper.getPosition() == getCount() - 1) {
      isLast = true;
    } else {
      isLast = false;
    }
    helper.setVisible2(R.id.view_top, isFirst);
    helper.setVisible2(R.id.view_bottom, isLast);

    // Type 0 hides the time icon and types 1–3 show it again. Types outside 0–3 leave the icon
    // as the recycled row had it.
    switch (item.getType()) {
      case 0:
        helper.setVisible2(R.id.imageView_time, false);
        break;
      case 1:
        helper.setVisible2(R.id.imageView_time, true);
        helper.setImageResource(R.id.imageView_time, R.drawable.ico_morning);
        break;
      case 2:
        helper.setVisible2(R.id.imageView_time, true);
        helper.setImageResource(R.id.imageView_time, R.drawable.ico_noon);
        break;
      case 3:
        helper.setVisible2(R.id.imageView_time, true);
        helper.setImageResource(R.id.imageView_time, R.drawable.ico_night);
        break;
    }

    // The start time is parsed into a Date and formatted as zero-padded local hours and minutes,
    // so 9:05 shows as "09:05".
    Date date = Common.getDate(item.getSt());
    helper.setText(R.id.textView_start_time,
        String.format("%02d:%02d", date.getHours(), date.getMinutes()));
    // The end time uses the HH:mm pattern and is followed by "散场", meaning the showing ends.
    helper.setText(R.id.textView_end_time,
        Common.formatDateTime(item.getEt(), "HH:mm") + "散场");
    // Joins l and v with a slash; for example "A" and "B" show as "A/B".
    helper.setText(R.id.textView_type, item.getL() + "/" + item.getV());
    helper.setText(R.id.textView_position, item.getH());
    helper.setText(R.id.textView_price, "￥:" + item.getP());
    // No text is set on the old-price view here. Paint.setFlags replaces the paint's whole flag
    // set with just the strike-through flag.
    TextView mTextViewOldPrice = helper.getView(R.id.textView_old_price);
    mTextViewOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
  }
}
