/*
 * Static entry point that hands the host Application to the resource and shared-preferences
 * helpers and then to storage setup, in that order, and forwards game settings. The setters pass
 * their values straight to GameSettings.
 */
package com.dorralia.tgengine;

import android.app.Activity;
import android.app.Application;

import com.dorralia.tgengine.config.GameSettings;
import com.dorralia.tgengine.helper.ResourceHelper;
import com.dorralia.tgengine.helper.SharedPreferencesHelper;
import com.dorralia.tgengine.modules.StorageSetup;

/**
 * Timeline game entry
 */
public class TimelineGame {

    public static void init(Application application) {
        ResourceHelper.attach(application);
        SharedPreferencesHelper.attach(application);
        StorageSetup.setUpStorage(application);
    }

    /**
     * Stores the activity class in the game settings
     * 
     * @param aClass Activity class
     */
    public static void setActivityClass(Class<? extends Activity> aClass) {
        GameSettings.setActivityClass(aClass);
    }

    /**
     * Forwards the path unchanged, with no check made here.
     */
    public static void setGameFileDirPath(String path) {
        GameSettings.setGameFileDirPath(path);
    }
}
