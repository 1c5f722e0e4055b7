/*
 * Lifecycle callbacks that log each activity transition at debug level and keep two fields of the
 * owning TimelineApplication current. The started-activity count rises on start and falls on stop.
 * The current activity is set on resume and cleared on stop, but only while it is still the same
 * object.
 */
package com.dorralia.tgengine.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.dorralia.tgengine.util.Logger;

class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * The tracker writes this application's fields directly, so they must stay visible within this
     * package.
     */
    final TimelineApplication application;

    ActivityTracker(TimelineApplication application) {
        this.application = application;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Logger.logDebug(String.format("onActivityCreated: %s", activity.getClass().getSimpleName()));
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Logger.logDebug(String.format("onActivityDestroyed: %s", activity.getClass().getSimpleName()));
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Logger.logDebug(String.format("onActivityPaused: %s", activity.getClass().getSimpleName()));
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Logger.logDebug(String.format("onActivityResumed: %s", activity.getClass().getSimpleName()));
        application.currentActivity = activity;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        Logger.logDebug(String.format("onActivitySaveInstanceState: %s", activity.getClass().getSimpleName()));
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Logger.logDebug(String.format("onActivityStarted: %s", activity.getClass().getSimpleName()));
        application.startedActivityCount++;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Logger.logDebug(String.format("onActivityStopped: %s", activity.getClass().getSimpleName()));

        application.startedActivityCount--;
        // The identity check keeps a newer activity current when it resumed before the old one
        // stopped: if A resumes, then B resumes, then A stops, B stays current.
        if (application.currentActivity == activity) {
            application.currentActivity = null;
        }
    }
}
