package com.tencent.stat;

import android.content.Context;
import android.util.Log;

import java.util.Properties;

/**
 * Stand-in for Tencent MTA's StatService (MTA is not served by a public registry):
 * there is no MTA server here, so the service start and each event are written to the Android log (tag "MTA").
 */
public class StatService {
    public static final String TAG = "MTA";

    public static boolean startStatService(Context context, String appKey, String requiredSdkVersion) {
        if (!StatConfig.enableStatService) {
            return false;
        }
        Log.i(TAG, "start appkey=" + appKey + " sdk=" + requiredSdkVersion + " channel=" + StatConfig.installChannel + " debug=" + StatConfig.debugEnable
                + " autoExceptionCaught=" + StatConfig.autoExceptionCaught
                + " nativeCrash=" + StatConfig.nativeCrashDebugEnable
                + " smartReporting=" + StatConfig.enableSmartReporting);
        return true;
    }

    public static void trackCustomKVEvent(Context context, String eventId, Properties properties) {
        if (!StatConfig.enableStatService) {
            return;
        }
        // This only logs the event, while MTA sends it to its server.
        Log.i(TAG, eventId + " " + (properties == null ? "{}" : properties.toString()));
    }
}
