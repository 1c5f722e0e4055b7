/*
 * Writes debug and warning messages to the Android log under the TGEngine tag, but only while
 * GameSettings.debugMode is true.
 */
package com.dorralia.tgengine.util;

import android.util.Log;

import com.dorralia.tgengine.config.GameSettings;

public class Logger {

    public static void logDebug(String content) {
        if (GameSettings.debugMode) {
            Log.d("TGEngine", content);
        }
    }

    public static void logWarning(String content) {
        if (GameSettings.debugMode) {
            Log.w("TGEngine", content);
        }
    }

}
