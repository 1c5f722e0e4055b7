/*
 * Holds the application context in a static field and exposes its resources, assets and strings.
 * attach must run first: until then every getter throws IllegalStateException, and loadDrawable
 * fails through getResources.
 */
package com.dorralia.tgengine.helper;

import android.app.Application;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;

import com.dorralia.tgengine.vendor.manager.GameSession;
import com.dorralia.tgengine.vendor.model.dsl.GameModel;

import java.util.WeakHashMap;

public class ResourceHelper {

    /**
     * The Application passed to attach, or null until attach runs.
     */
    private static Context context;

    private static WeakHashMap<String, Drawable> drawableCache = new WeakHashMap<>();

    public static Context getContext() {
        if (context != null) {
            return context;
        }
        throw new IllegalStateException("ResourceHelper have not attach to an application, please call TGEngine.onAttachToApplication() first.");
    }

    /**
     * Resolves a drawable resource by name within the application's own package.
     */
    public static Drawable loadDrawable(String resName) {
        Drawable drawable = null;
        // A null or empty name returns null without touching resources.
        if (!TextUtils.isEmpty(resName)) {
            currentObjectId();
            if (null == drawable) {
                // getIdentifier returns 0 when no drawable has this name, so the method then
                // returns null.
                int resId = getResources().getIdentifier(resName, "drawable",
                        context.getPackageName());
                if (resId > 0) {
                    // ContextCompat loads the drawable consistently across platform versions.
                    drawable = ContextCompat.getDrawable(context, resId);
                }
            }
        }
        return drawable;
    }

    public static String getString(int resId) {
        if (context != null) {
            return context.getString(resId);
        }
        throw new IllegalStateException("ResourceHelper have not attach to an application, please call TGEngine.onAttachToApplication() first.");
    }

    /**
     * Replaces any earlier context, and later getters read the new one.
     */
    public static void attach(Application application) {
        context = application;
    }


    public static AssetManager getAssets() {
        if (context != null) {
            return context.getAssets();
        }
        throw new IllegalStateException("ResourceHelper have not attach to an application, please call TGEngine.onAttachToApplication() first.");
    }

    public static Resources getResources() {
        if (context != null) {
            return context.getResources();
        }
        throw new IllegalStateException("ResourceHelper have not attach to an application, please call TGEngine.onAttachToApplication() first.");
    }

    /**
     * Returns the current game's object id, or an empty string when no game is active.
     */
    private static String currentObjectId() {
        GameModel gameModel = GameSession.getInstance().getCurrentGame();
        return gameModel == null ? "" : gameModel.getObjectId();
    }
}
