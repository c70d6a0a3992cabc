package com.garravio.mallcoo.db;

import android.content.Context;

import com.garravio.mallcoo.config.MallInfo;
import com.google.gson.Gson;
import com.google.gson.JsonParser;

/**
 * The mall's info reply from the server.
 */
public class MallInfoDB extends CacheDB {

	public MallInfoDB(Context context) {
		super(context, "mall_info");
	}

	public MallInfo getMallInfo() {
		String json = load();
		if (json == null) {
			return new MallInfo();
		}
		return new Gson().fromJson(JsonParser.parseString(json).getAsJsonObject().get("d"), MallInfo.class);
	}
}
