/*
 * Offers static logging entry points that do nothing.
 */
package com.dorralia.tdgame.comm.device;

public class ErrorLogger {

    /**
     * Always returns false, so callers that check it skip any work done only for logging.
     */
    public static boolean isEnabled() {
        return false;
    }

    public static void logError(String tag, String msg) {
    }

    public static void logWarning(String tag, String msg) {
    }

    public static void logDebug(String tag, String msg) {
    }

    public static void log(String tag, String msg) {
    }

    public static void record(String tag, String msg) {
    }

}
