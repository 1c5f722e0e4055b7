/*
 * Static entry point for achievements. Reads prefer the achievement tracker of the current
 * GameSession and fall back to a storage strategy, which also handles saves. The strategy is
 * shared static state: until setStorageStrategy is called, storage reads return null and saves do
 * nothing.
 */
package com.dorralia.tgengine.vendor.storage.manager.achivement;

import com.dorralia.tgengine.vendor.manager.AchievementTracker;
import com.dorralia.tgengine.vendor.manager.GameSession;
import com.dorralia.tgengine.vendor.model.dsl.AchievementModel;
import com.dorralia.tgengine.vendor.storage.strategy.AchievementStorageStrategy;

import java.util.List;

public class AchievementManager {
    private static AchievementStorageStrategy sStorageStrategy;

    public static List<AchievementModel> getAchievements(String gameId) {
        AchievementTracker tracker = GameSession.getInstance().getAchievementTracker();
        // When a tracker is present, gameId is ignored and the tracker's list is returned.
        if (tracker != null) {
            return tracker.getAchievements();
        } else {
            return getAchievementsInStorage(gameId);
        }
    }

    public static List<AchievementModel> getAchievementsInStorage(String gameId) {
        if (sStorageStrategy != null) {
            return sStorageStrategy.getAchievements(gameId);
        } else {
            // With no strategy set, callers get null rather than an empty list.
            return null;
        }
    }

    public static void saveAchievements(String gameId, List<AchievementModel> achievementModelList) {
        if (sStorageStrategy != null) {
            sStorageStrategy.saveAchievements(gameId, achievementModelList);
        }
    }

    public static void setStorageStrategy(AchievementStorageStrategy storageStrategy) {
        if (sStorageStrategy != storageStrategy) {
            sStorageStrategy = storageStrategy;
        }
    }
}
