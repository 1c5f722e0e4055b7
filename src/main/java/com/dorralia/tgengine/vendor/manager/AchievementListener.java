/*
 * Callback that receives, in one call, a list of achievement models reported as unlocked.
 */
package com.dorralia.tgengine.vendor.manager;

import com.dorralia.tgengine.vendor.model.dsl.AchievementModel;

import java.util.List;

public interface AchievementListener {
    void onUnlocked(List<AchievementModel> achievements);
}
