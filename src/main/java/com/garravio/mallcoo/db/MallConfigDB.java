package com.garravio.mallcoo.db;

import android.content.Context;

import com.garravio.mallcoo.config.MallConfig;
import com.google.gson.Gson;
import com.google.gson.JsonParser;

/**
 * The mall's config reply from the server.
 */
public class MallConfigDB extends CacheDB {

	public MallConfigDB(Context context) {
		super(context, "mall_config");
	}

	/**
	 * An empty config until the server's reply is saved.
	 */
	public MallConfig getMallConfig() {
		String json = load();
		if (json == null) {
			return new MallConfig();
		}
		return new Gson().fromJson(JsonParser.parseString(json).getAsJsonObject().get("d"), MallConfig.class);
	}
}
