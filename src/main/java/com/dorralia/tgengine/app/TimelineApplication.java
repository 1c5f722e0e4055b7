/*
 * Application entry point that, when the process starts, publishes itself through a static field,
 * initializes the game engine, installs an activity lifecycle tracker and registers a receiver for
 * the wake-up broadcast.
 */
package com.dorralia.tgengine.app;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;

import com.dorralia.tgengine.TimelineGame;
import com.dorralia.tgengine.config.GameSettings;
import com.dorralia.tgengine.modules.timeline.receiver.TimelineWakeUpReceiver;

/**
 * Entry of the application
 */
public class TimelineApplication extends Application {

    /**
     * Assigned in onCreate, so it is null until the application object has been created.
     */
    public static TimelineApplication instance;

    /**
     * Package-private, so classes in this package can update these fields; getCurrentActivity only
     * reads currentActivity.
     */
    Activity currentActivity;
    int startedActivityCount = 0;

    /**
     * The action is the package name plus ".ACTION_TIMELINE_WAKEUP". The permission argument means
     * only senders holding "<package>.permission.TIMELINE_WAKEUP" can deliver it, and the null
     * handler runs onReceive on the main thread.
     */
    private void registerWakeUpReceiver() {
        IntentFilter filter = new IntentFilter(GameSettings.getWakeUpAction(this));
        BroadcastReceiver receiver = new TimelineWakeUpReceiver();
        registerReceiver(receiver, filter, String.format("%s.permission.TIMELINE_WAKEUP", getPackageName()), null);
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the other setup steps, so code run from them already sees a non-null
        // instance.
        instance = this;
        TimelineGame.init(this);
        registerActivityLifecycleCallbacks(new ActivityTracker(this));
        registerWakeUpReceiver();
    }

}
