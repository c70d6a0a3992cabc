package com.garravio.mallcoo.util.app;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.widget.EditText;

/**
 * Sign-in stand-in: the mall's account service is not part of this app, so a user is just a name
 * kept on the device.
 */
public class UserUtil {
	private static final String PREFERENCE_NAME = "user";
	private static final String KEY_NAME = "name";

	private static SharedPreferences getPreferences(Context context) {
		return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
	}

	public static String getUserName(Context context) {
		return getPreferences(context).getString(KEY_NAME, "");
	}

	/**
	 * True once a user is saved; otherwise asks for a name (saved on OK) and returns false.
	 */
	public static boolean isLogin(final Context context) {
		if (!TextUtils.isEmpty(getUserName(context))) {
			return true;
		}
		final EditText name = new EditText(context);
		new AlertDialog.Builder(context).setTitle("登录").setView(name)
				.setPositiveButton("登录", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						getPreferences(context).edit().putString(KEY_NAME, name.getText().toString().trim()).commit();
					}
				}).setNegativeButton("取消", null).show();
		return false;
	}
}
