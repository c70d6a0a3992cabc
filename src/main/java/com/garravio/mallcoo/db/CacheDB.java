package com.garravio.mallcoo.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.google.gson.JsonParser;

/**
 * Keeps the server's start-up replies by name, so the app can read them without the server.
 */
public class CacheDB extends SQLiteOpenHelper {
	private final String name;

	CacheDB(Context context, String name) {
		super(context, "mallcoo.db", null, 1);
		this.name = name;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE cache (name TEXT PRIMARY KEY, json TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public void save(String json) {
		ContentValues values = new ContentValues();
		values.put("name", name);
		values.put("json", json);
		getWritableDatabase().insertWithOnConflict("cache", null, values, SQLiteDatabase.CONFLICT_REPLACE);
		close();
	}

	/**
	 * The saved reply, or null if none is saved.
	 */
	String load() {
		Cursor cursor = getReadableDatabase().query("cache", new String[] { "json" }, "name = ?",
				new String[] { name }, null, null, null);
		String json = cursor.moveToFirst() ? cursor.getString(0) : null;
		cursor.close();
		close();
		return json;
	}

	/**
	 * The saved reply's "d" as the type, or empty if none is saved.
	 */
	<T> T loadData(Class<T> type, T empty) {
		String json = load();
		return json == null ? empty : new Gson().fromJson(JsonParser.parseString(json).getAsJsonObject().get("d"), type);
	}
}
