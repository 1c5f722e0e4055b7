/*
 * Realm-persisted record that ties one game identifier to that game's list of achievement models,
 * exposed through plain getters and setters.
 */
package com.dorralia.tgengine.realm.achievement;

import com.dorralia.tgengine.realm.model.RLMAchievementModel;

import io.realm.RealmList;
import io.realm.RealmObject;

public class RLMAchievementListModel extends RealmObject {
    /**
     * Realm stores this list as links to achievement objects, so its entries are separate records.
     */
    private RealmList<RLMAchievementModel> achievements;
    private String gameID;

    public RealmList<RLMAchievementModel> getAchievements() {
        return this.achievements;
    }

    public String getGameID() {
        return this.gameID;
    }

    public void setAchievements(RealmList<RLMAchievementModel> achievements) {
        this.achievements = achievements;
    }

    public void setGameID(String gameID) {
        this.gameID = gameID;
    }
}
