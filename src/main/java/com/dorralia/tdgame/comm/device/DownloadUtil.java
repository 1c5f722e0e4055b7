/*
 * Groups helpers for fetching and installing game data. enqueueDownload hands a URL to the system
 * DownloadManager, and toGameJson turns a version event's GameModel into a one-game games.json
 * document. saveGameJson writes that document into the SD card data directory, and unzip extracts
 * an archive into a directory. The methods share no state.
 */
package com.dorralia.tdgame.comm.device;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.dorralia.tdgame.model.VersionInfoEvent;
import com.dorralia.tgengine.vendor.model.dsl.GameModel;
import com.google.gson.Gson;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class DownloadUtil {

    /**
     * 使用Androi downloadManager下载文件
     */
    public static long enqueueDownload(Context context, String downloadUrl, String downloadFileName) {
        // Returns the DownloadManager ID of the queued request; the file lands under the given
        // name in the app-specific external Downloads directory.
        DownloadManager downloadManager = (DownloadManager)context.getSystemService(Context.DOWNLOAD_SERVICE);
        Uri uri = Uri.parse(downloadUrl);
        DownloadManager.Request downloadRequest = new DownloadManager.Request(uri);
        downloadRequest.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, downloadFileName);
        return downloadManager.enqueue(downloadRequest);
    }


    /**
     * 格式化要保存的game.json
     */
    public static String toGameJson(VersionInfoEvent event) {

        String gameJson = null;
        try {
        GameModel gameModel = event.getResult();
        // Builds the JSON by hand. String fields go through Gson.toJson so they are quoted and
        // escaped, numbers and enum values are inserted raw, and only the last field has no
        // trailing comma.
        String pre = "{\"games\":[{";
        // Divides milliseconds down to whole seconds, so 1500123 ms becomes 1500.
        String updatedAt = "\"updated\":" + gameModel.getUpdateAt().getTime() / 1000 + ",";
        String name = "\"name\":" + new Gson().toJson(gameModel.getName()) + ",";
        String playMode = "\"play_mode\":" + gameModel.getPlayMode().value() + ",";
        String cover = "\"cover\":" + new Gson().toJson(gameModel.getCover()) + ",";
        String version = "\"version\":" + new Gson().toJson(gameModel.getVersion()) + ",";
        String build = "\"build\":" + gameModel.getBuild() + ",";
        String resVersionCode = "\"resource_version_code\":" + gameModel.getResourceVersionCode()+",";
        String id = "\"id\":" + new Gson().toJson(gameModel.getObjectId()) + ",";
        String displayType = "\"display_type\":" + gameModel.getDisplayType().value();
        String suffix = "}]}";

        gameJson = pre + updatedAt + name + playMode + cover + version + build
                + resVersionCode + id + displayType + suffix;

        } catch (Exception e) {

            // Any failure, such as a null field being dereferenced, is logged and the method
            // returns null.
            ErrorLogger.logError("File","格式化要保存的game.json出错");
        }

        return gameJson;
    }

    /**
     * 保存games.json到SD卡数据目录
     */
    public static void saveGameJson(Context context, VersionInfoEvent event) throws Exception {

        String result = toGameJson(event);
        // A null or empty result from toGameJson becomes an exception, so nothing is written.
        if (TextUtils.isEmpty(result)) {
            throw new Exception("格式化要保存的game.json出错");
        }
        File gameJsonFile = new File(SdCardUtils.getSdCardDataPath(context), "games.json");
        FileOutputStream fos = null;
        try {
            // Overwrites any existing games.json. An error while closing is only printed and does
            // not propagate.
            fos = new FileOutputStream(gameJsonFile);
            fos.write(result.getBytes());
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    // could not close
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * 解压压缩文件
     */
    public static void unzip(File zipFile, File dest) throws IOException {
        ZipInputStream zin = new ZipInputStream(new BufferedInputStream(new FileInputStream(zipFile)));
        try {
            ZipEntry entry;
            String name;
            File dstFile;
            byte[] buffer = new byte[8 * 1024];
            int length;
            // Canonical paths resolve ".." segments and symbolic links, so the check below
            // compares where each entry really lands.
            String destPath = dest.getCanonicalPath();
            while ((entry = zin.getNextEntry()) != null) {
                name = entry.getName();
                dstFile = new File(dest, name);
                // 防止条目路径跳出目标目录
                String dstPath = dstFile.getCanonicalPath();
                // An entry must resolve to dest itself or lie beneath it. Appending the separator
                // stops a sibling such as dest2 from passing as a prefix match of dest.
                if (!dstPath.equals(destPath) && !dstPath.startsWith(destPath + File.separator)) {
                    throw new IOException("Entry is outside of the target directory: " + name);
                }
                // Directory entries are created themselves, and file entries get their parents
                // created first, so archives without directory entries still extract.
                File dstParent = entry.isDirectory() ? dstFile : dstFile.getParentFile();
                if (!dstParent.isDirectory() && !dstParent.mkdirs()) {
                    throw new FileNotFoundException("Failed to ensure directory: " +
                            dstParent.getAbsolutePath());
                }
                if (!entry.isDirectory()) {
                    FileOutputStream fos = new FileOutputStream(dstFile);
                    try {
                        // read returns -1 at the end of the current entry rather than of the whole
                        // archive, so each file gets only its own bytes.
                        while ((length = zin.read(buffer)) != -1) {
                            fos.write(buffer, 0, length);
                        }
                    } finally {
                        fos.close();
                    }
                }
            }
        } finally {
            zin.close();
        }
    }
}
