/*
 * Declares how a game's list of achievements is read and saved, keyed by game id.
 */
package com.dorralia.tgengine.vendor.storage.strategy;

import com.dorralia.tgengine.vendor.model.dsl.AchievementModel;

import java.util.List;

public interface AchievementStorageStrategy {

    List<AchievementModel> getAchievements(String gameId);

    void saveAchievements(String gameId, List<AchievementModel> list);
}
