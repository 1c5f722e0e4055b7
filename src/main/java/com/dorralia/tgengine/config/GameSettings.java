/*
 * Static engine settings: the activity class and a debug flag kept in memory, plus a game-file
 * directory that is stored through SharedPreferencesHelper under "key_gameFileDirPath" and so
 * survives restarts.
 */
package com.dorralia.tgengine.config;

import android.app.Activity;
import android.content.Context;

import com.dorralia.tgengine.helper.SharedPreferencesHelper;

public class GameSettings {

    public static Class<? extends Activity> activityClass;

    public static boolean debugMode = false;

    public static String getGameFileDirPath() {
        return SharedPreferencesHelper.getString("key_gameFileDirPath", "");
    }

    public static String getWakeUpAction(Context context) {
        // A null context gives an empty action instead of throwing.
        return context == null ? "" : String.format("%s.ACTION_TIMELINE_WAKEUP", context.getPackageName());
    }

    public static void setActivityClass(Class<? extends Activity> activityClass) {
        GameSettings.activityClass = activityClass;
    }

    public static void setGameFileDirPath(String dirPath) {
        // Trims the path, then removes one trailing slash, so " /sdcard/games/ " is stored as
        // "/sdcard/games" and callers can append "/<gameId>". A null argument throws
        // NullPointerException.
        String path = dirPath.trim();
        SharedPreferencesHelper.putString("key_gameFileDirPath", path.endsWith("/") ? path.substring(0, path.length() - 1) : path);
    }


    public static Class<? extends Activity> getActivityClass() {
        return activityClass;
    }

}
