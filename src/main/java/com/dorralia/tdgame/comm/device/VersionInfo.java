/*
 * Metrics are read once, when getInstance first runs, so the pixel sizes stay those of that moment
 * even if the display later rotates.
 */
package com.dorralia.tdgame.comm.device;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen size of the device, from its display metrics.
 */
public class VersionInfo {
    private static VersionInfo instance;
    private int screenWidth;
    private int screenHeight;

    private VersionInfo(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
    }

    public static VersionInfo getInstance(Context context) {
        if (instance == null) {
            // The application context is used so that the singleton does not keep the calling
            // activity alive.
            instance = new VersionInfo(context.getApplicationContext());
        }
        return instance;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public int getScreenHeight() {
        return screenHeight;
    }
}
