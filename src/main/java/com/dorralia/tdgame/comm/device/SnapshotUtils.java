package com.dorralia.tdgame.comm.device;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class SnapshotUtils {

    public static boolean saveViewSnapshot(Context context, View view, String fileName){

        boolean ret = true;
        if(view == null || !SdCardUtils.isExternalStorageAvailable() || !SdCardUtils.canWriteSdCard(context)
                || TextUtils.isEmpty(fileName)){
            return false;
        }

        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();

        bitmap = view.getDrawingCache();

        File file = new File(SdCardUtils.getSdCardCachePath(context), fileName + ".jpg");
        FileOutputStream fos = null;
        try {
            if (!file.exists()) {
                file.getParentFile().mkdirs();
                file.createNewFile();
            }
            fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 30, fos);
            fos.flush();

            view.destroyDrawingCache();
        } catch (Exception e) {
            ErrorLogger.log("SnapshotUtils", e.toString());
            ret = false;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
        }

        return ret;
    }
}
