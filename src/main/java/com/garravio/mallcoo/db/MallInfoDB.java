package com.garravio.mallcoo.db;

import android.content.Context;

import com.garravio.mallcoo.config.MallInfo;

/**
 * The mall's info reply from the server.
 */
public class MallInfoDB extends CacheDB {

	public MallInfoDB(Context context) {
		super(context, "mall_info");
	}

	public MallInfo getMallInfo() {
		return loadData(MallInfo.class, new MallInfo());
	}
}
