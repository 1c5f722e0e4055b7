/*
 * Normalises strings so that blank or missing text is represented by null.
 */
package com.dorralia.tdgame.comm.device;

public class StringUtils {

    /**
     * Trims whitespace at both ends: "  ab " gives "ab", while "   ", "" and null all give null.
     */
    public static String trimToNull(String input) {
        try {
            if (input != null) {
                String trimmed = input.trim();
                if (trimmed.length() > 0) {
                    return trimmed;
                }else {
                    return null;
                }
            }
        } catch (Throwable e) {
            ErrorLogger.logError("util_string", "get not empty string else return null");
        }
        return null;
    }
}
