package com.dorralia.tdgame.comm.device;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

public class SystemServices {
    public SystemServices() {
    }

    public static TelephonyManager getTelephonyManager(Context context) {
        TelephonyManager mTelManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return mTelManager;
    }

    public static WifiManager getWifiManager(Context context) {
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        return wifi;
    }
}
