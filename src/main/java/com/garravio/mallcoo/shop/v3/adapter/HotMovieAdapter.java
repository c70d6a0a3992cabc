package com.garravio.mallcoo.shop.v3.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garravio.mallcoo.R;
import com.garravio.mallcoo.entity.HotMovieApiEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The posters of the movie gallery; each shows the movie's name, the selected one highlighted.
 */
public class HotMovieAdapter extends BaseAdapter {
    private final Context context;
    private final List<HotMovieApiEntity.HotMovieEntity> data = new ArrayList<HotMovieApiEntity.HotMovieEntity>();
    private int seletedPosition = -1;

    public HotMovieAdapter(Context context) {
        this.context = context;
    }

    public void addAll(List<HotMovieApiEntity.HotMovieEntity> list) {
        data.addAll(list);
    }

    public void setSeletedPosition(int position) {
        seletedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public HotMovieApiEntity.HotMovieEntity getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The gallery passes no view to reuse.
        TextView view = (TextView) LayoutInflater.from(context).inflate(R.layout.item_view_hot_movie, parent, false);
        view.setText(getItem(position).getN());
        view.setBackgroundColor(Color.parseColor(position == seletedPosition ? "#FFD180" : "#E0E0E0"));
        return view;
    }
}
