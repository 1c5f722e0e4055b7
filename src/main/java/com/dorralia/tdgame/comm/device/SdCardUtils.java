package com.dorralia.tdgame.comm.device;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class SdCardUtils {

    private static final String LOG_TAG_SDCARD = "util_sdcard";

    public static boolean isExternalStorageAvailable(){
        boolean checkState = false;
        String state = Environment.getExternalStorageState();

        // 优先判断是否为读写设备。
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            checkState = true;
        } else if (state.equals(Environment.MEDIA_MOUNTED_READ_ONLY)) {
            checkState = true;
        }

        return checkState;
    }

    public static boolean canWriteSdCard(Context context) {
        boolean canWrite = false;
        try {
            String state = Environment.getExternalStorageState();
            if (state.equals(Environment.MEDIA_MOUNTED)) {
                boolean permissionOk = PermissionUtil.hasWritePermission(context);
                if (permissionOk) {
                    canWrite = true;
                }
            }
        } catch (Throwable e) {
            ErrorLogger.record(LOG_TAG_SDCARD, "is card can write");
        }

        return canWrite;
    }

    public static String getSdCardRootPath() {
        String rootPath = null;
        try {
            File rootFile = Environment.getExternalStorageDirectory();
            rootPath = rootFile.getPath();
        } catch (Throwable ex) {
            ErrorLogger.record(LOG_TAG_SDCARD, "get sdcard root path");
        }

        return rootPath;
    }

    public static String getSdCardCachePath(Context context) {
        String cachePath = null;
        try {
            String rootPath = getSdCardRootPath();
            cachePath = rootPath + "/Android/data/".trim() + context.getPackageName().trim() + "/cache/".trim();
        } catch (Throwable ex) {
            ErrorLogger.record(LOG_TAG_SDCARD, "get sdcard cache path");
        }

        return cachePath;
    }

    public static String getSdCardDataPath (Context context ) {
        String dataPath = null;
        try {
            String rootPath = getSdCardRootPath();
            String path = rootPath + "/Android/data/".trim() + context.getPackageName().trim() + "/files/Data/".trim();
            File dataFile = new File( path );
            if ( dataFile.exists() || dataFile.mkdirs()) {
                dataPath = dataFile.getAbsolutePath();
            }
        } catch (Exception ex) {
            ErrorLogger.record(LOG_TAG_SDCARD, "get sdcard data path");
        }

        return dataPath;
    }
}
