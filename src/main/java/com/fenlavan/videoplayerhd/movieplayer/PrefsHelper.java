/*
 * Wraps one private preferences file so that every caller reads and writes the same store. Each
 * call looks the file up again. Writes use apply, which saves to disk in the background but
 * updates the values in memory at once, so a read right after a put in the same process already
 * sees the new value.
 */
package com.fenlavan.videoplayerhd.movieplayer;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one preferences store: the server's config and address, the ad switch, the last
 * opened page and the lists of the content pages.
 */
public class PrefsHelper {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("saxy_prefs", Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defaultValue) {
        return prefs(context).getString(key, defaultValue);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void putGlobalPrefInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }
}
