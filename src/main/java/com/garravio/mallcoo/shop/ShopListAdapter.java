package com.garravio.mallcoo.shop;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garravio.mallcoo.R;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Rows of a JSON list: the name ("n") and one line joining the non-empty values of "cn", "f",
 * "dn" (shops) or "sn", "et" (promotions). The list is the caller's own, so rows added to it show
 * after notifyDataSetChanged().
 */
public class ShopListAdapter extends BaseAdapter {

    private static final String[] DETAIL_KEYS = {"cn", "f", "dn", "sn", "et"};

    private final Context context;
    private final ArrayList<JSONObject> rows;

    public ShopListAdapter(Context context, ArrayList<JSONObject> rows) {
        this.context = context;
        this.rows = rows;
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public JSONObject getItem(int position) {
        return rows.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_view_shop_row, parent, false);
        }
        JSONObject row = rows.get(position);
        StringBuilder detail = new StringBuilder();
        for (String key : DETAIL_KEYS) {
            String value = row.optString(key);
            if (!TextUtils.isEmpty(value)) {
                detail.append(detail.length() > 0 ? "  " : "").append(value);
            }
        }
        ((TextView) convertView.findViewById(R.id.textView_name)).setText(row.optString("n"));
        ((TextView) convertView.findViewById(R.id.textView_detail)).setText(detail);
        return convertView;
    }
}
