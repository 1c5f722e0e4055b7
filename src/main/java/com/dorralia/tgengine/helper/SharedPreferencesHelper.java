/*
 * Wraps the application's default SharedPreferences for string reads and writes. attach must be
 * called first, or every access throws IllegalStateException.
 */
package com.dorralia.tgengine.helper;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SharedPreferencesHelper {
    private static Context context;

    public static SharedPreferences getPreferences() {
        if (context != null) {
            return PreferenceManager.getDefaultSharedPreferences(context);
        }
        throw new IllegalStateException("SharedPreferencesHelper have not attach to an application, please call TGEngine.onAttachToApplication() first.");
    }

    public static void attach(Application application) {
        context = application;
    }

    public static void putString(String key, String value) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putString(key, value);
        // apply writes to disk asynchronously, so a read right after sees the new value in memory
        // even though the file may not be written yet.
        editor.apply();
    }

    public static String getString(String key, String defaultValue) {
        return getPreferences().getString(key, defaultValue);
    }
}
