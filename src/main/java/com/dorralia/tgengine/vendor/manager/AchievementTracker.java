/*
 * Holds one game's achievement definitions, with stored progress merged into definitions read from
 * the game's script, and indexes them by name and by id. Achievements become obtained either
 * explicitly by id or name, or when their condition expression evaluates true. Each one newly
 * obtained is added to a pending list. flushAchievements saves the full list, pauses the game
 * session, hands the pending list to the listener and empties it. unlockAchievements or
 * checkAchievements must run before flushAchievements, because they create the pending list.
 */
package com.dorralia.tgengine.vendor.manager;

import android.text.TextUtils;

import com.dorralia.tgengine.vendor.model.dsl.AchievementModel;
import com.dorralia.tgengine.vendor.model.dsl.GameModel;
import com.dorralia.tgengine.vendor.model.helper.ModelsParser;
import com.dorralia.tgengine.vendor.rules.ConditionEvaluator;
import com.dorralia.tgengine.vendor.storage.manager.achivement.AchievementManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AchievementTracker {
    private Map<String, AchievementModel> achievementsById;
    private Map<String, AchievementModel> achievementsByName;
    private List<AchievementModel> achievements;
    /**
     * Achievements obtained since the last flush. It is created lazily by unlockAchievements or
     * checkAchievements.
     */
    private List<AchievementModel> obtainedAchievements;
    private String gameId;
    private AchievementListener listener;

    public AchievementTracker(GameModel gameModel) {
        gameId = gameModel.getObjectId();
        loadAchievements();
    }

    /**
     * Returns true only when the achievement exists and was not yet obtained. A repeated id in one
     * call therefore unlocks it once.
     */
    private boolean unlockAchievement(String achievementId) {
        boolean unlocked = true;
        AchievementModel target = findAchievement(achievementId);
        if (target != null && !target.isObtained()) {
            target.setObtained(true);
            obtainedAchievements.add(target);
        } else {
            unlocked = false;
        }
        return unlocked;
    }

    /**
     * When storage is empty the script alone is used. Otherwise the script definitions replace the
     * stored ones, and each keeps the stored when and obtained values matched by id. If the script
     * yields null, the stored list is kept as it was.
     */
    private void loadAchievements() {
        achievements = AchievementManager.getAchievementsInStorage(gameId);
        if (achievements == null || achievements.size() == 0) {
            // For gameId "g1" this reads "g1/script/achievements.json".
            achievements = ModelsParser.getAchievementModelsFromFile(String.format("%s/script/achievements.json", gameId));
        } else {
            // Reload definitions from the script and carry over the stored progress
            List<AchievementModel> oldAchievements = achievements;
            achievements = ModelsParser.getAchievementModelsFromFile(String.format("%s/script/achievements.json", gameId));
            if (achievements != null) {
                Map<String, AchievementModel> oldAchievementMap = new HashMap<>(oldAchievements.size());
                for (AchievementModel achievement : oldAchievements) {
                    oldAchievementMap.put(achievement.getId(), achievement);
                }
                for (AchievementModel achievement : achievements) {
                    AchievementModel oldAchievement = oldAchievementMap.get(achievement.getId());
                    if (oldAchievement != null) {
                        achievement.setWhen(oldAchievement.getWhen());
                        achievement.setObtained(oldAchievement.isObtained());
                    }
                }
                oldAchievementMap.clear();
                oldAchievements.clear();
            } else {
                achievements = oldAchievements;
            }
        }
        // Capacity falls back to 0 when nothing was loaded.
        achievementsByName = new HashMap<>(achievements == null ? 0 : achievements.size());
        achievementsById = new HashMap<>(achievements == null ? 0 : achievements.size());
        List<AchievementModel> invalidRecords = new ArrayList<>(0);
        if (achievements != null) {
            for (AchievementModel achievement : achievements) {
                // Records with a null or empty id are left out of both maps and later removed from
                // the list.
                if (TextUtils.isEmpty(achievement.getId())) {
                    invalidRecords.add(achievement);
                    continue;
                }
                // If two achievements share a name, the later one replaces the earlier one in the
                // name map.
                achievementsByName.put(achievement.getName(), achievement);
                achievementsById.put(achievement.getId(), achievement);
            }
        }

        if (achievements != null) {
            // Removal happens after the loop, so the list is not changed while it is being
            // iterated.
            achievements.removeAll(invalidRecords);
        }
    }

    /**
     * The name lookup goes first, so a value that is one achievement's name and another's id
     * resolves to the name match.
     */
    public AchievementModel findAchievement(String idOrName) {
        AchievementModel target = achievementsByName.get(idOrName);
        if (target == null) {
            target = achievementsById.get(idOrName);
        }
        return target;
    }

    public List<AchievementModel> getAchievements() {
        return achievements;
    }

    public void setListener(AchievementListener listener) {
        this.listener = listener;
    }

    /**
     * Names or ids that are unknown or already obtained are skipped without notice.
     */
    public void unlockAchievements(List<String> achievements) {
        if (achievements != null) {
            if (obtainedAchievements == null) {
                obtainedAchievements = new ArrayList<>(0);
            }
            for (String ach : achievements) {
                unlockAchievement(ach);
            }
        }
    }

    public void checkAchievements() {
        if (obtainedAchievements == null) {
            obtainedAchievements = new ArrayList<>(0);
        }
        if (achievements == null) {
            return;
        }
        for (AchievementModel achievement : achievements) {
            // Only achievements not yet obtained are evaluated, so each one is added to the
            // pending list at most once.
            if (!achievement.isObtained() && ConditionEvaluator.evaluate(achievement.getCaseExpression())) {
                achievement.setObtained(true);
                obtainedAchievements.add(achievement);
            }
        }
    }

    /**
     * The whole achievement list is saved, not only the new ones. The save is skipped when nothing
     * is pending, but the pause and the listener call still happen, possibly with an empty list.
     */
    public void flushAchievements() {
        int obtainedCount = obtainedAchievements.size();
        if (obtainedCount > 0) {
            AchievementManager.saveAchievements(gameId, achievements);
        }
        GameSession.getInstance().pause();
        if (listener != null) {
            listener.onUnlocked(obtainedAchievements);
        }
        // The listener received this same list object, so it is emptied after the callback
        // returns.
        obtainedAchievements.clear();
    }

    public void clearListener() {
        listener = null;
    }
}
