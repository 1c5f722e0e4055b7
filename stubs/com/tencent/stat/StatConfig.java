package com.tencent.stat;

/**
 * Stand-in for Tencent MTA's StatConfig (MTA is not served by a public registry):
 * the settings StatService reads.
 */
public class StatConfig {
    static boolean debugEnable;
    static boolean enableStatService = true;
    static boolean autoExceptionCaught;
    static boolean nativeCrashDebugEnable;
    static boolean enableSmartReporting;
    static String installChannel;

    public static void setDebugEnable(boolean enable) {
        debugEnable = enable;
    }

    public static void setEnableStatService(boolean enable) {
        enableStatService = enable;
    }

    public static void setAutoExceptionCaught(boolean enable) {
        autoExceptionCaught = enable;
    }

    public static void setNativeCrashDebugEnable(boolean enable) {
        nativeCrashDebugEnable = enable;
    }

    public static void setInstallChannel(String channel) {
        installChannel = channel;
    }

    public static void setEnableSmartReporting(boolean enable) {
        enableSmartReporting = enable;
    }
}
