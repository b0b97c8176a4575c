/*
 * Reads and writes strings in one private preference file.
 */
package com.dorromex.fangchan.util;

import android.content.Context;

public class PreferencesUtils {

    private static final String NAME = "fangchan";

    /**
     * Null when the key was never stored.
     */
    public static String getString(Context context, String key) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(key, null);
    }

    public static void putString(Context context, String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // following getString already sees the change.
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
