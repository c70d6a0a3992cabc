package com.garravio.mallcoo.db;

import android.content.Context;

import com.garravio.mallcoo.config.MallConfig;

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
		return loadData(MallConfig.class, new MallConfig());
	}
}
