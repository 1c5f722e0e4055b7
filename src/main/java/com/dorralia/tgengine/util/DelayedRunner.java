/*
 * Runs a task on the looper of the thread that first loads this class, after a delay in seconds.
 */
package com.dorralia.tgengine.util;

import android.os.Handler;
import android.os.Looper;

public class DelayedRunner {

    private static Handler handler = new Handler(Looper.myLooper());

    /**
     * run the runnable after delay seconds from now
     */
    public static void runDelayed(Runnable runnable, float delaySeconds) {
        // Fractions are truncated, so 1.5 gives 1500 ms.
        long delayMillis = (long) (delaySeconds * 1000);
        handler.postDelayed(runnable, delayMillis);
    }
}
