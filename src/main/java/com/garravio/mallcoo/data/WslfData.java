package com.garravio.mallcoo.data;

import android.app.Activity;
import android.content.Context;

/**
 * The "wslf" flag of a screen, kept in that activity's preferences; null clears it (as the shop
 * list does when its back button leaves the screen).
 */
public class WslfData {
    private static final String KEY = "wslf";

    public static void setFlag(Activity activity, Object flag) {
        activity.getPreferences(Context.MODE_PRIVATE).edit()
                .putString(KEY, flag == null ? null : String.valueOf(flag)).apply();
    }
}
