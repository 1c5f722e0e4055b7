/*
 * Sets up process-wide services when the application starts: the game engine and the activity it
 * should launch, the game API, the image loader, and statistics tagged with a channel read from
 * the manifest metadata.
 */
package com.dorralia.tdgame.app;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.dorralia.tdgame.activity.GameActivity;
import com.dorralia.tdgame.api.GameApi;
import com.dorralia.tdgame.stats.StatTracker;
import com.dorralia.tgengine.TimelineGame;
import com.dorralia.tgengine.app.TimelineApplication;

public class GlobalApplication extends TimelineApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        TimelineGame.init(this);
        TimelineGame.setActivityClass(GameActivity.class);
        GameApi.init(this);
        ImageLoaderConfiguration imageLoaderConfiguration = ImageLoaderConfiguration.createDefault(this);
        // The image loader's singleton must be initialised before anything asks it to load images,
        // so this runs at startup.
        ImageLoader.getInstance().init(imageLoaderConfiguration);
        // Kept as "1" only if the metadata lookup throws, for example when the application has no
        // metadata bundle; if the bundle exists but has no MTA_CHANNEL key, getString returns null
        // and null is passed on.
        String mtaChannel = "1";
        try{
            ApplicationInfo apkInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            mtaChannel = apkInfo.metaData.getString("MTA_CHANNEL");
        }catch (Exception e){

        }
        // Statistics are configured last, with whichever channel value the lookup left.
        StatTracker.configureStat(getApplicationContext(), mtaChannel, false);
    }
}
