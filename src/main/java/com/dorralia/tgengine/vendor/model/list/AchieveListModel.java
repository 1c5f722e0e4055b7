/*
 * Gson-mapped wrapper for a JSON object whose achievements array becomes a list of
 * AchievementModel entries.
 */
package com.dorralia.tgengine.vendor.model.list;

import com.google.gson.annotations.SerializedName;
import com.dorralia.tgengine.vendor.model.dsl.AchievementModel;

import java.util.List;

public class AchieveListModel {
    /**
     * Gson reads this key rather than the field name; if the key is absent, the list stays null.
     */
    @SerializedName("achievements")
    private List<AchievementModel> mAchievements;

    public List<AchievementModel> getAchievements() {
        return mAchievements;
    }

    public void setAchievements(List<AchievementModel> mAchievements) {
        this.mAchievements = mAchievements;
    }
}
