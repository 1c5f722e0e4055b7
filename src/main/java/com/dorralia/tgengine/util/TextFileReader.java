/*
 * Loads a text file into one string, either from the app's assets or from the game file directory
 * set in GameSettings. readText picks the source from that directory and hands asset reads to
 * readAsset. Both read line by line, drop line breaks and, on any error, return whatever was read
 * so far, which may be empty.
 */
package com.dorralia.tgengine.util;

import android.text.TextUtils;

import com.dorralia.tgengine.config.GameSettings;
import com.dorralia.tgengine.debug.DebugFlags;
import com.dorralia.tgengine.helper.ResourceHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class TextFileReader {

    public static String readText(String fileName) {
        String path = GameSettings.getGameFileDirPath();

        if (isAssetPath(path)) {
            return readAsset(fileName);
        } else {
            StringBuffer buff = new StringBuffer("");
            File file = new File(path, fileName);
            BufferedReader br = null;
            try {
                br = new BufferedReader(new FileReader(file));
                String line;
                // readLine strips line terminators, so a file with lines a and b yields "ab".
                while ((line = br.readLine()) != null) {
                    buff.append(line);
                }
            } catch (Exception e) {
                // Errors are printed only in debug mode; the partial text is still returned.
                if (GameSettings.debugMode) {
                    e.printStackTrace(System.err);
                }
            } finally {
                try {
                    if (br != null) {
                        br.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            return buff.toString();
        }
    }

    private static boolean isAssetPath(String path) {
        return TextUtils.isEmpty(path) || path.startsWith("file:///android_asset");
    }

    public static String readAsset(String fileName) {
        InputStream is = null;
        BufferedReader br = null;
        String line = null;
        StringBuilder builder = new StringBuilder("");
        try {
            is = ResourceHelper.getAssets().open(fileName);
            br = new BufferedReader(new InputStreamReader(is));
            while ((line = br.readLine()) != null) {
                builder.append(line);
            }
        } catch (Exception e) {
            // Asset read errors are printed under DebugFlags.enabled rather than
            // GameSettings.debugMode.
            if (DebugFlags.enabled) {
                e.printStackTrace(System.err);
            }
        } finally {
            try {
                if (br != null) {
                    br.close();
                }
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        return builder.toString();
    }
}
