/*
 * Stores each game's achievements in Realm behind the AchievementStorageStrategy interface. One
 * lazily created instance keeps an application context. Reads and writes both run through
 * TransactionExecutor with the game id, and both find the game's RLMAchievementListModel with
 * getAchievementListByField on its "gameID" field. Saving replaces the stored list's contents
 * instead of merging with them.
 */
package com.dorralia.tgengine.realm.storage.achievement;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.dorralia.tgengine.realm.achievement.RLMAchievementListModel;
import com.dorralia.tgengine.realm.mapper.RLMModelCollectionMapper;
import com.dorralia.tgengine.realm.model.RLMAchievementModel;
import com.dorralia.tgengine.realm.transaction.InsertTransaction;
import com.dorralia.tgengine.realm.transaction.QueryTransaction;
import com.dorralia.tgengine.realm.transaction.TransactionExecutor;
import com.dorralia.tgengine.vendor.model.dsl.AchievementModel;
import com.dorralia.tgengine.vendor.storage.strategy.AchievementStorageStrategy;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.List;

public class RealmAchievementStorageStrategy implements AchievementStorageStrategy {

    private Context mContext;
    private static RealmAchievementStorageStrategy sStorageStrategy;

    private RealmAchievementStorageStrategy(Context context) {
        mContext = context;
    }

    /**
     * After the first call the context argument is ignored and the first instance is returned.
     */
    public static RealmAchievementStorageStrategy getInstance(Context context) {
        if (sStorageStrategy == null) {
            // Only the application context is kept, so the long-lived instance does not hold on to
            // whatever shorter-lived context the first caller passed.
            Context innerContext = context instanceof Application ? context: context.getApplicationContext();
            sStorageStrategy = new RealmAchievementStorageStrategy(innerContext);
        }
        return sStorageStrategy;
    }

    @Override
    public List<AchievementModel> getAchievements(final String gameId) {
        // Stays null for a null or empty id, and the query returns null when no list exists for
        // the game, so callers must handle null.
        List<AchievementModel> achievements = null;

        if (!TextUtils.isEmpty(gameId)) {
            achievements =
                    TransactionExecutor.executeQueryTransaction(gameId, new QueryTransaction<List<AchievementModel>>() {
                @Override
                public List<AchievementModel> query(Realm realm) {
                    // The string "gameID" has to match the field name on RLMAchievementListModel,
                    // or the query finds nothing.
                    RLMAchievementListModel achievementListModel = getAchievementListByField(realm, "gameID", gameId);
                    if (achievementListModel != null) {
                        return RLMModelCollectionMapper
                                .rawAchievementsFromRealmAchievements(achievementListModel.getAchievements());
                    }
                    return null;
                }
            });
        }

        return achievements;
    }

    @Override
    public void saveAchievements(final String gameId, final List<AchievementModel> list) {
        // A null or empty id or a null list makes this a silent no-op, with nothing written.
        if (!TextUtils.isEmpty(gameId) && list != null) {
            TransactionExecutor.executeInsertTransaction(gameId, new InsertTransaction() {
                @Override
                public void insert(Realm realm) {
                    RLMAchievementListModel achievementListModel = getAchievementListByField(realm, "gameID", gameId);
                    // The first save for a game creates the list row and tags it with the id, so
                    // later reads and saves find it.
                    if (achievementListModel == null) {
                        achievementListModel = realm.createObject(RLMAchievementListModel.class);
                        achievementListModel.setGameID(gameId);
                    }
                    // Clearing before adding makes this a full replacement: saving [a, b] over a
                    // stored [a, b, c] leaves two entries. RealmList.clear drops only the links,
                    // not the achievement objects themselves.
                    achievementListModel.getAchievements().clear();
                    List<RLMAchievementModel> realmAchievements =
                            RLMModelCollectionMapper.realmAchievementsFromRawAchievements(realm, list);
                    // A null result from the mapper leaves the list empty after the clear above.
                    if (realmAchievements != null) {
                        for (RLMAchievementModel model : realmAchievements) {
                            achievementListModel.getAchievements().add(model);
                        }
                    }
                    realm.copyToRealm(achievementListModel);
                }
            });
        }
    }

    /**
     * When several rows share the value, only the first match is used. A null realm or no match
     * yields null, which both callers rely on to choose between read and create.
     */
    final RLMAchievementListModel getAchievementListByField(Realm realm, String fieldName, String fieldValue) {
        if (realm != null) {
            RealmQuery<RLMAchievementListModel> query = realm.where(RLMAchievementListModel.class);
            query.equalTo(fieldName, fieldValue);

            RealmResults<RLMAchievementListModel> results = query.findAll();
            if (results.size() > 0) {
                return results.get(0);
            }
        }
        return null;
    }
}
