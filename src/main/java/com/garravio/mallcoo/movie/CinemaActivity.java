/*
 * Lists cinema names from the intent's JSON and opens the picked cinema as a shop. onCreate parses
 * the array once into the cinemas field, and onItemClick later indexes that same array by the
 * tapped row.
 */
package com.garravio.mallcoo.movie;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.garravio.mallcoo.R;
import com.garravio.mallcoo.shop.v3.ShopDetailsActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择影院: the cinemas of the "json" extra ({"d":[{"sid","n"}]}); a pick opens that cinema.
 */
public class CinemaActivity extends FragmentActivity implements AdapterView.OnItemClickListener {
    private JSONArray cinemas;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cinema);
        List<String> names = new ArrayList<String>();
        try {
            // A JSONException here or in the loop is only printed. The screen then shows the names
            // read so far, or none if parsing failed at once.
            cinemas = new JSONObject(getIntent().getStringExtra("json")).getJSONArray("d");
            for (int i = 0; i < cinemas.length(); i++) {
                // optString gives "" for a missing name, so each entry still adds a row and row i
                // stays entry i.
                names.add(cinemas.getJSONObject(i).optString("n"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ListView listView = (ListView) findViewById(R.id.listView_cinema);
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(this);
    }

    /**
     * The position indexes cinemas directly, relying on one row per entry in the same order.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Cinemas are shops of type 3, whose details show their movies.
        ShopDetailsActivity.luachShopActivity(this, cinemas.optJSONObject(position).optInt("sid"), 3);
    }
}
