/*
 * Binds each movie poster to its name and paints the row at seletedPosition in a highlight color.
 * Every other row gets the plain color.
 */
package com.garravio.mallcoo.shop.v3.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.garravio.mallcoo.R;
import com.garravio.mallcoo.entity.HotMovieApiEntity;
import com.garravio.mallcoo.util.adapter.BaseAdapterHelper;
import com.garravio.mallcoo.util.adapter.QuickAdapter;

/**
 * The posters of the movie gallery; each shows the movie's name, the selected one highlighted.
 */
public class HotMovieAdapter extends QuickAdapter<HotMovieApiEntity.HotMovieEntity> {
    /**
     * -1 matches no position, since positions start at 0, so nothing is highlighted at first.
     */
    private int seletedPosition = -1;

    public HotMovieAdapter(Context context) {
        super(context, R.layout.item_view_hot_movie);
    }

    public void setSeletedPosition(int position) {
        seletedPosition = position;
        // Redraws every row, so both the old and the new selection get their colors.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseAdapterHelper helper, HotMovieApiEntity.HotMovieEntity item) {
        // The item layout's root must be a TextView for this cast.
        TextView view = (TextView) helper.getView();
        view.setText(item.getN());
        view.setBackgroundColor(Color.parseColor(helper.getPosition() == seletedPosition ? "#FFD180" : "#E0E0E0"));
    }
}
