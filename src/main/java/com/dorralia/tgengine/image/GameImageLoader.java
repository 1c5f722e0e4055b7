/*
 * Opens and decodes game images by game id and image name, reading from the APK assets or from the
 * directory set in GameSettings. openImageStream resolves a name by trying extensions in turn,
 * openImageFromSource chooses the source for each attempt, and loadBitmap decodes the stream and
 * closes it. Failures come back as null, not as exceptions.
 */
package com.dorralia.tgengine.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.dorralia.tgengine.config.GameSettings;
import com.dorralia.tgengine.helper.ResourceHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class GameImageLoader {

    public static Bitmap loadBitmap(String gameId, String imageName) {
        Bitmap bitmap = null;
        InputStream is = openImageStream(gameId, imageName);
        if (is != null) {
            // decodeStream returns null for data it cannot decode, so a null bitmap can mean a
            // missing file or an unreadable image.
            bitmap = BitmapFactory.decodeStream(is);
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace(System.err);
            }
        }
        return bitmap;
    }

    /**
     * Returns an open stream that the caller must close, or null when either argument is empty or
     * no candidate is found.
     */
    public static InputStream openImageStream(String gameId, String imageName) {
        InputStream is = null;
        if (!TextUtils.isEmpty(gameId) && !TextUtils.isEmpty(imageName)) {

            // A bare name such as "hero" is tried as "hero.9.png", then "hero.png", then
            // "hero.jpg", and the first hit wins. A name already ending in one of these extensions
            // goes straight to the exact lookup below.
            if (!imageName.endsWith(".9.png") && !imageName.endsWith(".png") && !imageName.endsWith(".jpg")) {
                is = openImageFromSource(gameId, String.format("%s%s", imageName, ".9.png"));
                if (is == null) {
                    is = openImageFromSource(gameId, String.format("%s%s", imageName, ".png"));
                }
                if (is == null) {
                    is = openImageFromSource(gameId, String.format("%s%s", imageName, ".jpg"));
                }
            }
            if (is == null) {
                is = openImageFromSource(gameId, imageName);
            }
        }
        return is;
    }

    private static InputStream openImageFromSource(String gameId, String imageName) {
        InputStream is = null;

        String path = GameSettings.getGameFileDirPath();
        // An unset setting (empty string) or a value starting with the asset scheme reads assets
        // at "<gameId>/img/<name>". The rest of such a value is ignored.
        if (TextUtils.isEmpty(path) || path.startsWith("file:///android_asset")) {
            try {
                //Load local assets
                is = ResourceHelper.getAssets().open(String.format("%s/img/%s", gameId, imageName));
            } catch (IOException e) {
                if (GameSettings.debugMode) {
                    e.printStackTrace(System.err);
                }
            }
        } else {
            try {
                // For example, directory "/sdcard/games", game "g1" and image "bg.png" give
                // "/sdcard/games/g1/img/bg.png".
                path = String.format("%s/%s/img/%s", GameSettings.getGameFileDirPath(), gameId, imageName);
                is = new FileInputStream(new File(path));
            } catch (FileNotFoundException e) {
                if (GameSettings.debugMode) {
                    e.printStackTrace(System.err);
                }
            }
        }
        return is;
    }
}
