/*
 * Static helpers shared across the app: the current mall id, date strings for today and the next
 * two days plus their parsing and reformatting, screen width, dialling, opening the main screen
 * and reporting user actions. getDay writes the same full pattern that getDate reads first, so its
 * output parses back.
 */
package com.garravio.mallcoo.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.garravio.mallcoo.MainActivity;
import com.garravio.mallcoo.R;
import com.garravio.mallcoo.db.MallConfigDB;
import com.garravio.mallcoo.user.action.UserActions;
import com.garravio.mallcoo.util.http.GsonRequest;
import com.garravio.mallcoo.util.http.RestUtil;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Common {
	private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

	/**
	 * The mall id from the saved mall config, or the app's own until a config is saved.
	 */
	public static String getMid(Context context) {
		String mid = new MallConfigDB(context).getMallConfig().getMid();
		// A null or empty saved id falls back to the mall_id string resource.
		return TextUtils.isEmpty(mid) ? context.getString(R.string.mall_id) : mid;
	}

	public static int checkMall(Context context) {
		// parseInt throws NumberFormatException if the id is not a whole number.
		return Integer.parseInt(getMid(context));
	}

	public static void println(String msg) {
		Log.i("mallcoo", msg);
	}

	/**
	 * Brings the main screen forward; the bundle says which section to show.
	 */
	public static void startMainActivity(Activity activity, Bundle bundle) {
		Intent intent = new Intent(activity, MainActivity.class);
		intent.putExtras(bundle);
		// CLEAR_TOP closes the screens above an existing main screen and SINGLE_TOP reuses that
		// instance, so the bundle reaches it through onNewIntent rather than a new screen.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		activity.startActivity(intent);
	}

	public static String getToday() {
		return getDay(0);
	}

	public static String getTomorrow() {
		return getDay(1);
	}

	public static String getAcquired() {
		return getDay(2);
	}

	private static String getDay(int offset) {
		Calendar calendar = Calendar.getInstance();
		// add rolls into the next month or year when needed; the time of day stays the current
		// time, not midnight.
		calendar.add(Calendar.DAY_OF_MONTH, offset);
		return new SimpleDateFormat(DATE_TIME, Locale.CHINA).format(calendar.getTime());
	}

	/**
	 * Reads "yyyy-MM-dd HH:mm:ss" or "yyyy-MM-dd"; text after the date is ignored. Null if neither
	 * fits.
	 */
	public static Date getDate(String date) {
		if (date == null) {
			return null;
		}
		// Parsing with a ParsePosition returns null instead of throwing and stops where the
		// pattern ends, which is why trailing text is ignored.
		Date result = new SimpleDateFormat(DATE_TIME, Locale.CHINA).parse(date, new ParsePosition(0));
		if (result == null) {
			// A date without a time parses as midnight of that day.
			result = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date, new ParsePosition(0));
		}
		return result;
	}

	public static String formatDateTime(String date, String pattern) {
		Date result = getDate(date);
		// A null or unparsable date gives an empty string, so formatToDateTime then returns only
		// the label and a newline.
		return result == null ? "" : new SimpleDateFormat(pattern, Locale.CHINA).format(result);
	}

	/**
	 * The label over the date in the pattern, e.g. "今天\n12".
	 */
	public static String formatToDateTime(String date, String label, String pattern) {
		return label + "\n" + formatDateTime(date, pattern);
	}

	public static int getWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static void callPhone(String tel, Context context) {
		context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel)));
	}

	/**
	 * Tells the server what the user did on which screen.
	 */
	public static void uploadBehavior(Context context, UserActions.UserActionEnum action, String page) {
		Map<String, String> params = new HashMap<String, String>();
		// The enum constant's name is sent, e.g. "ShopDetailShared".
		params.put("a", action.name());
		params.put("p", page);
		// No handler is set, so the reply is not read.
		RestUtil.getInstance().excute(new GsonRequest.Builder().needSystemParams().params(params)
				.url(Constant.USER_BEHAVIOR).build());
	}
}
