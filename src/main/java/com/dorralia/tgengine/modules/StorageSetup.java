/*
 * Connects the engine's static storage managers to Realm: the snapshot manager and the achievement
 * manager each receive a Realm strategy obtained from getInstance with the same Context passed in
 * here.
 */
package com.dorralia.tgengine.modules;

import android.content.Context;

import com.dorralia.tgengine.realm.storage.achievement.RealmAchievementStorageStrategy;
import com.dorralia.tgengine.realm.storage.snapshot.RealmSnapshotStorageStrategy;
import com.dorralia.tgengine.vendor.storage.manager.achivement.AchievementManager;
import com.dorralia.tgengine.vendor.storage.manager.snapshot.GameSnapshotManager;

public class StorageSetup {
    public static void setUpStorage(Context appContext){
        GameSnapshotManager.setStorageStrategy(RealmSnapshotStorageStrategy.getInstance(appContext));
        AchievementManager.setStorageStrategy(RealmAchievementStorageStrategy.getInstance(appContext));
    }
}
