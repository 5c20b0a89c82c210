/*
 * Reads and writes string settings in one private SharedPreferences file named by PREF_NAME, using
 * the PREF_ constants as key names. Each call opens the file through the given Context. savePref
 * uses apply, so the new value is readable at once and reaches disk later.
 */
package com.mobile.displaypolpos.prefrence;

import android.content.Context;

/**
 * App settings kept as strings in one SharedPreferences file; an unset key reads as "" or the
 * given default.
 */
public class PrefManager {

    public static final String PREF_INACTIVITY_DELAY = "inactivity_delay";
    public static final String PREF_SAVE_FOLDER = "save_folder";
    public static final String PREF_AUTO_CONNECT = "auto_connect";
    public static final String PREF_PORT = "port";
    public static final String PREF_SLIDER_DELAY = "slider_delay";

    private static final String PREF_NAME = "displaypolpos";

    public static String getPref(Context context, String key) {
        // An unset key gives "", which callers test with isEmpty.
        return getPref(context, key, "");
    }

    public static String getPref(Context context, String key, String defaultValue) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getString(key, defaultValue);
    }

    public static void savePref(Context context, String key, String value) {
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
