package com.dorralia.tdgame.comm.device;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.dorralia.tgengine.util.UuidGenerator;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.lang.reflect.Method;
import java.util.Locale;

public class DeviceInfo {

    private static final String LOG_TAG_DEVICE_INFO = "util_systeminfo";
    private static final String FILE_IMEI = "df42sdfergf55sd";
    private static final String FILE_UID = "sdgr4gerg4s4rg4s";
    private static final String FILE_MAC = "rger54grgdf5gdger";
    private static final String KEY_STORED_VALUE = "5ha6stghj63wv5t8d6s5d23vr5s6w2s";

    private static String uniqueId;
    private static String macAddress;

    public static String getMacFromSysFile() {
        String macStr = null;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return null;
        } else {
            LineNumberReader lnr = null;
            InputStreamReader input = null;
            Process process = null;
            try {
                process = Runtime.getRuntime().exec("cat /sys/class/net/wlan0/address");
                input = new InputStreamReader(process.getInputStream());
                lnr = new LineNumberReader(input);

                String line;
                while (!TextUtils.isEmpty(line = lnr.readLine())) {
                    line = line.trim();
                    if (!TextUtils.isEmpty(line)) {
                        macStr = line.replace(":", "").toLowerCase(Locale.ENGLISH);
                        break;
                    }
                }
            } catch (Throwable ex) {
                ErrorLogger.record(LOG_TAG_DEVICE_INFO, "mac from file");
            } finally {
                if (lnr != null) {
                    try {
                        lnr.close();
                    } catch (Throwable ignored) {
                        ;
                    }
                }

                if (input != null) {
                    try {
                        input.close();
                    } catch (Throwable ignored) {
                        ;
                    }
                }

                if (process != null) {
                    process.destroy();
                }

            }

            return macStr;
        }
    }

    public static String getImei(Context context) {
        String imeiStr = getImeiFromSystemApi(context);
        if (!TextUtils.isEmpty(imeiStr)) {
            saveStoredValue(context, FILE_IMEI, imeiStr, KEY_STORED_VALUE);
        } else {
            imeiStr = getImeiByReflection(context);
            if (!TextUtils.isEmpty(imeiStr)) {
                saveStoredValue(context, FILE_IMEI, imeiStr, KEY_STORED_VALUE);
            } else {
                imeiStr = readStoredValue(context, FILE_IMEI, KEY_STORED_VALUE);
                if (TextUtils.isEmpty(imeiStr)) {
                    imeiStr = "";
                }
            }
        }

        return imeiStr;
    }

    private static synchronized String readStoredValue(Context context, String fileName, String key) {
        String imeiStr = null;
        if (context != null && !TextUtils.isEmpty(fileName) && !TextUtils.isEmpty(key)) {
            boolean needRestore = false;
            File file = null;
            if(SdCardUtils.isExternalStorageAvailable()){
                file = new File(SdCardUtils.getSdCardCachePath(context) + fileName);
                if (!file.exists()) {
                    ErrorLogger.log(LOG_TAG_DEVICE_INFO, "sd 卡中没有文件" + file.getAbsolutePath());
                    file = context.getFileStreamPath(fileName);
                    needRestore = true;
                }
            }

            if(file == null){
                file = context.getFileStreamPath(fileName);
                needRestore = true;
            }

            BufferedReader reader = null;
            FileReader fileReader = null;

            try {
                if (file != null && file.exists()) {
                    fileReader = new FileReader(file);
                    reader = new BufferedReader(fileReader);
                    String secStr = reader.readLine();
                    if (!TextUtils.isEmpty(secStr)) {
                        secStr = Rc4Utils.rc4Transform(secStr, key);
                        ErrorLogger.log(LOG_TAG_DEVICE_INFO, "从文件" + file.getPath() + "中获取到字符串" + secStr);
                        imeiStr = StringUtils.trimToNull(secStr);
                        if (needRestore) {
                            saveStoredValue(context, fileName, imeiStr, key);
                        }
                    }
                }
            } catch (Throwable ignored) {
                imeiStr = null;
            } finally {
                if (fileReader != null) {
                    try {
                        fileReader.close();
                    } catch (Throwable ignored) {}
                }

                if (reader != null) {
                    try {
                        reader.close();
                    } catch (Throwable ignored) {}
                }
            }
        }

        return imeiStr;
    }

    private static synchronized boolean saveStoredValue(Context context, String fileName, String value, String key) {
        boolean ret = false;
        if (context != null && !TextUtils.isEmpty(value) && !TextUtils.isEmpty(fileName) && !TextUtils.isEmpty(fileName)) {
            FileWriter fileWriter = null;
            BufferedWriter bufferedWriter = null;

            try {
                String secVal = Rc4Utils.rc4Transform(value, key);
                File file = null;
                if (SdCardUtils.canWriteSdCard(context)) {
                    File dir = new File(SdCardUtils.getSdCardCachePath(context));
                    dir.mkdirs();
                    file = new File(dir.getAbsoluteFile() + "/" + fileName);
                    if (file.exists()) {
                        return false;
                    }

                    ErrorLogger.log(LOG_TAG_DEVICE_INFO, file.getAbsolutePath() + "文件不存在");
                    if (file.createNewFile()) {
                        ErrorLogger.log(LOG_TAG_DEVICE_INFO, file.getAbsolutePath() + "文件创建成功");
                    } else {
                        ErrorLogger.log(LOG_TAG_DEVICE_INFO, file.getAbsolutePath() + "文件创建失败");
                    }
                } else {
                    file = context.getFileStreamPath(fileName);
                    ErrorLogger.log(LOG_TAG_DEVICE_INFO, "sd卡不可写，创建文件" + file.getAbsolutePath());
                    if (file.exists()) {
                        return false;
                    }
                }

                // failures while writing are not logged
                try {
                    fileWriter = new FileWriter(file);
                    bufferedWriter = new BufferedWriter(fileWriter);
                    bufferedWriter.write(secVal);
                    bufferedWriter.flush();
                    ErrorLogger.record(LOG_TAG_DEVICE_INFO, "字符串" + value + "（加密后：" + secVal + "）" + "已经成功写入文件" + file.getAbsolutePath() + "中");
                    ret = true;
                } catch (Throwable ignored) {
                    file.delete(); // an empty file would stop every later save
                }
            } catch (Throwable ex) {
                ErrorLogger.record(LOG_TAG_DEVICE_INFO, "save file");
            } finally {
                if (fileWriter != null) {
                    try {
                        fileWriter.close();
                    } catch (Throwable ignored) {}
                }

                if (bufferedWriter != null) {
                    try {
                        bufferedWriter.close();
                    } catch (Throwable ignored) {
                    }
                }
            }
        }

        return ret;
    }

    public static String getImeiByReflection(Context context) {
        String mImei = "";

        try {
            TelephonyManager telephonyManager = (TelephonyManager)context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Method method = TelephonyManager.class.getDeclaredMethod("getDefaultSim");
                Object defaultSim = method.invoke(telephonyManager);
                method = TelephonyManager.class.getDeclaredMethod("getDeviceId", Integer.TYPE);
                mImei = method.invoke(telephonyManager, defaultSim).toString();
            } else {
                Class cls = Class.forName("com.android.internal.telephony.IPhoneSubInfo");
                Method method = TelephonyManager.class.getDeclaredMethod("getSubscriberInfo");
                method.setAccessible(true);
                Object result = method.invoke(telephonyManager);
                method = cls.getDeclaredMethod("getDeviceId");
                mImei = method.invoke(result).toString();
            }
        } catch (Exception e) {
            ErrorLogger.record(LOG_TAG_DEVICE_INFO, "imei from reflect");
        }

        return mImei;
    }

    /**
     * 获取设备的唯一标示
     */
    public static String getDeviceUniqueId(Context context) {
        String uniqueIdStr = "";
        if(TextUtils.isEmpty(uniqueId)){
            uniqueId = readStoredValue(context, FILE_UID, KEY_STORED_VALUE);
        }
        if(TextUtils.isEmpty(uniqueId)){
            uniqueId = UuidGenerator.randomId();
        }

        if(!TextUtils.isEmpty(uniqueId)){
            saveStoredValue(context, FILE_UID, uniqueId, KEY_STORED_VALUE);
            uniqueIdStr = uniqueId;
        }

        return uniqueIdStr;
    }

    /**
     * 获取设备的Mac地址
     */
    public static String getMacAddress(Context context) {
        if(!TextUtils.isEmpty(macAddress)){
            return macAddress;
        }else{

            if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M) {
                macAddress = getMacFromSysFile();
            } else {
                macAddress = getMacFromSystem(context);
            }
            if (TextUtils.isEmpty(macAddress)) {
                macAddress = readStoredValue(context, FILE_MAC, KEY_STORED_VALUE);
                if (TextUtils.isEmpty(macAddress)) {
                    macAddress = "";
                }
                return macAddress;
            } else {
                saveStoredValue(context, FILE_MAC, macAddress, KEY_STORED_VALUE);
                return macAddress;
            }
        }
    }

    private static String getImeiFromSystemApi(Context context) {
        String imeiStr = null;

        try {
            TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null) {
                imeiStr = telephonyManager.getDeviceId();
                if (!TextUtils.isEmpty(imeiStr)) {
                    imeiStr = imeiStr.trim();
                    if (imeiStr.contains(" ")) {
                        imeiStr = imeiStr.replace(" ", "");
                    }

                    if (imeiStr.contains("-")) {
                        imeiStr = imeiStr.replace("-", "");
                    }

                    if (imeiStr.contains("\n")) {
                        imeiStr = imeiStr.replace("\n", "");
                    }

                    String MEID = "MEID:";
                    int index = imeiStr.indexOf(MEID);
                    if (index > -1) {
                        imeiStr = imeiStr.substring(index + MEID.length());
                    }

                    imeiStr = imeiStr.trim();
                    imeiStr = imeiStr.toLowerCase();
                    if (imeiStr.length() < 10) {
                        imeiStr = null;
                    }
                }
            }
        } catch (Throwable ex) {
            ErrorLogger.record(LOG_TAG_DEVICE_INFO, "imei from system api");
        }

        return imeiStr;
    }

    private static String getMacFromSystem(Context context) {
        try {
            if (PermissionUtil.hasWifiStatePermission(context)) {
                WifiManager wifiManager = SystemServices.getWifiManager(context);
                WifiInfo info = wifiManager.getConnectionInfo();
                String mac = info.getMacAddress();
                if (mac != null) {
                    mac = mac.trim();
                    mac = mac.replace(":", "");
                    mac = mac.toLowerCase(Locale.ENGLISH);
                    return mac;
                }
            }
        } catch (Throwable ex) {
            ErrorLogger.record(LOG_TAG_DEVICE_INFO, "mac from system");
        }

        return "";
    }
}
