/*
 * Static read-only access to string values in the context's default SharedPreferences, with a
 * shortcut for the stored app-settings JSON.
 */
package com.hamirt.wp.prefs;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * the app's stored values, in the context's default SharedPreferences
 */
public class AppPreferences {

    public static String getString(Context context, String key, String defaultValue) {
        // The default is returned only when the key is absent; a non-string value under the key
        // makes SharedPreferences throw ClassCastException.
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defaultValue);
    }

    /**
     * the app-settings JSON stored under "settings", empty when none
     */
    public static String getSettings(Context context) {
        return getString(context, "settings", "");
    }
}
