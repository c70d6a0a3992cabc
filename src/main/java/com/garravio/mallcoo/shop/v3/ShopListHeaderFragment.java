/*
 * Shows one page of shop types as a four-column grid. newInstance stores the types in the
 * arguments, and onCreateView reads them back into a ShopHeaderGirdAdapter.
 */
package com.garravio.mallcoo.shop.v3;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.garravio.mallcoo.entity.ShopListConfigDataApiEntity;
import com.garravio.mallcoo.shop.v3.adapter.ShopHeaderGirdAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * One page (at most eight) of the shop types above the merchant list, four to a row.
 */
public class ShopListHeaderFragment extends Fragment {
    private static final String ARG_TL = "tl";

    public static ShopListHeaderFragment newInstance(List<ShopListConfigDataApiEntity.Tl> tl) {
        Bundle args = new Bundle();
        // The types are copied into an ArrayList because putSerializable needs a Serializable
        // value, and Tl is Serializable.
        args.putSerializable(ARG_TL, new ArrayList<>(tl));
        ShopListHeaderFragment fragment = new ShopListHeaderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        GridView gridView = new GridView(getActivity());
        gridView.setNumColumns(4);
        ShopHeaderGirdAdapter adapter = new ShopHeaderGirdAdapter(getActivity());
        // This unchecked cast relies on the arguments set by newInstance, which stores an
        // ArrayList of Tl under ARG_TL.
        adapter.addAll((List<ShopListConfigDataApiEntity.Tl>) getArguments().getSerializable(ARG_TL));
        gridView.setAdapter(adapter);
        return gridView;
    }
}
