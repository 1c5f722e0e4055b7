/*
 * Converts lists between Realm model objects and the plain models used elsewhere, in both
 * directions, by handing each element to the matching RLMModelMapper method. Each method returns
 * null for a null list and otherwise a new list in input order, leaving out any element the mapper
 * turns into null. The methods that build Realm objects take a Realm and do their work inside a
 * CreateObjectTransaction callback passed to TransactionExecutor. The result of that call is
 * returned directly, and the mapper receives the Realm that the callback is given.
 */
package com.dorralia.tgengine.realm.mapper;

import com.dorralia.tgengine.realm.model.RLMAchievementModel;
import com.dorralia.tgengine.realm.model.RLMGameModel;
import com.dorralia.tgengine.realm.model.RLMPropertyModel;
import com.dorralia.tgengine.realm.model.RLMString;
import com.dorralia.tgengine.realm.model.RLMTagModel;
import com.dorralia.tgengine.realm.snapshot.RLMMultiscenesGameSnapshotModel;
import com.dorralia.tgengine.realm.snapshot.RLMTimelineGameSnapshotModel;
import com.dorralia.tgengine.realm.transaction.CreateObjectTransaction;
import com.dorralia.tgengine.realm.transaction.TransactionExecutor;
import com.dorralia.tgengine.vendor.model.dsl.AchievementModel;
import com.dorralia.tgengine.vendor.model.dsl.GameModel;
import com.dorralia.tgengine.vendor.model.dsl.PropertyModel;
import com.dorralia.tgengine.vendor.model.dsl.TagModel;
import com.dorralia.tgengine.vendor.model.snapshot.MultiscenesGameSnapshotModel;
import com.dorralia.tgengine.vendor.model.snapshot.TimelineGameSnapshotModel;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RLMModelCollectionMapper {
    /**
     * Reads a stored achievement list into plain achievement models. A null list gives null, and
     * an empty list gives an empty list. An element whose conversion returns null is left out, so
     * the result can be shorter than the input.
     */
    public static List<AchievementModel> rawAchievementsFromRealmAchievements(RealmList<RLMAchievementModel> realmList) {
        if (realmList == null) {
            return null;
        }
        List<AchievementModel> arrayList = new ArrayList<>(0);
        Iterator<RLMAchievementModel> it = realmList.iterator();
        while (it.hasNext()) {
            AchievementModel achievementModel = RLMModelMapper.rawAchievementModelFromRealmAchievementModels(it.next());
            // Skipping null conversions means positions in the result need not match positions in
            // the Realm list.
            if (achievementModel != null) {
                arrayList.add(achievementModel);
            }
        }
        return arrayList;
    }

    /**
     * Reads stored game models into plain game models. Input order is kept, and a null list gives
     * null rather than an empty list.
     */
    public static List<GameModel> rawGameModelsFromRealmObjects(List<RLMGameModel> list) {
        if (list == null) {
            return null;
        }
        List<GameModel> arrayList = new ArrayList<>();
        for (RLMGameModel rlmGameModel : list) {
            // When the mapper returns null for a game, that game is left out with no error.
            GameModel gameModel = RLMModelMapper.rawGameModelFromRealmGameModel(rlmGameModel);
            if (gameModel != null) {
                arrayList.add(gameModel);
            }
        }
        return arrayList;
    }

    /**
     * Reads stored multi-scene snapshots into plain snapshot models. It follows the same rules as
     * the other readers: null in gives null out, and failed conversions are dropped.
     */
    public static List<MultiscenesGameSnapshotModel> rawMultiscensGameSnapshotModelsFromRealmObjects(List<RLMMultiscenesGameSnapshotModel> list) {
        if (list == null) {
            return null;
        }
        List<MultiscenesGameSnapshotModel> arrayList = new ArrayList<>();
        for (RLMMultiscenesGameSnapshotModel rlmMultiscenesGameSnapshotModel : list) {
            MultiscenesGameSnapshotModel multiscenesGameSnapshotModel = RLMModelMapper.rawMultiscenesGameSnapshotModelFromRealmModel(rlmMultiscenesGameSnapshotModel);
            if (multiscenesGameSnapshotModel != null) {
                arrayList.add(multiscenesGameSnapshotModel);
            }
        }
        return arrayList;
    }

    /**
     * Reads stored properties into plain property models. This direction has no field check,
     * unlike realmPropertiesModelFromRawModels, so every property the mapper returns is kept.
     */
    public static List<PropertyModel> rawPropertiesModelFromRealmModels(RealmList<RLMPropertyModel> realmList) {
        if (realmList == null) {
            return null;
        }
        List<PropertyModel> arrayList = new ArrayList<>();
        Iterator<RLMPropertyModel> it = realmList.iterator();
        while (it.hasNext()) {
            PropertyModel propertyModel = RLMModelMapper.rawPropertyModelFromRealmPropertyModel(it.next());
            if (propertyModel != null) {
                arrayList.add(propertyModel);
            }
        }
        return arrayList;
    }

    /**
     * Unwraps each stored RLMString into a plain String. A null unwrapped value is dropped rather
     * than stored as null, so a list of three values with one null comes back with two.
     */
    public static List<String> rawStringsFromRealmStrings(RealmList<RLMString> realmList) {
        if (realmList == null) {
            return null;
        }
        List<String> arrayList = new ArrayList<>();
        Iterator<RLMString> it = realmList.iterator();
        while (it.hasNext()) {
            String rawString = RLMModelMapper.rawStringFromRealmString(it.next());
            if (rawString != null) {
                arrayList.add(rawString);
            }
        }
        return arrayList;
    }

    /**
     * Reads stored tags into plain tag models and drops any the mapper cannot convert.
     */
    public static List<TagModel> rawTagModelsFromRealmTagModels(RealmList<RLMTagModel> realmList) {
        if (realmList == null) {
            return null;
        }
        List<TagModel> arrayList = new ArrayList<>();
        Iterator<RLMTagModel> it = realmList.iterator();
        while (it.hasNext()) {
            TagModel tagModel = RLMModelMapper.rawTagModelFromRealmTagModel(it.next());
            if (tagModel != null) {
                arrayList.add(tagModel);
            }
        }
        return arrayList;
    }

    /**
     * Reads stored timeline snapshots into plain snapshot models, in order, and drops failed
     * conversions.
     */
    public static List<TimelineGameSnapshotModel> rawTimelineGameSnapshotModelsFromRealmObjects(List<RLMTimelineGameSnapshotModel> list) {
        if (list == null) {
            return null;
        }
        List<TimelineGameSnapshotModel> arrayList = new ArrayList<>();
        for (RLMTimelineGameSnapshotModel rlmTimelineGameSnapshotModel : list) {
            TimelineGameSnapshotModel timelineGameSnapshotModel = RLMModelMapper.rawTimelineGameSnapshotModelFromRealmModel(rlmTimelineGameSnapshotModel);
            if (timelineGameSnapshotModel != null) {
                arrayList.add(timelineGameSnapshotModel);
            }
        }
        return arrayList;
    }

    /**
     * Builds Realm achievement objects from plain models. A null list returns null at once,
     * without reaching TransactionExecutor.
     */
    public static List<RLMAchievementModel> realmAchievementsFromRawAchievements(Realm realm, final List<AchievementModel> list) {
        return list == null ? null : TransactionExecutor.executeCreateObjectTransaction(realm, new CreateObjectTransaction<List<RLMAchievementModel>>() {
            @Override
            public List<RLMAchievementModel> create(Realm realm) {
                // The list is created and filled inside the callback, so it holds only what the
                // mapper produced with the Realm that the callback was given.
                List<RLMAchievementModel> arrayList = new ArrayList<>(0);
                for (AchievementModel achievementModel : list) {
                    // The mapper receives the callback's Realm, not the outer parameter. A null
                    // return drops that achievement.
                    RLMAchievementModel rlmAchievementModel = RLMModelMapper.realmAchievementModelFromRawAchievemetModel(realm, achievementModel);
                    if (rlmAchievementModel != null) {
                        arrayList.add(rlmAchievementModel);
                    }
                }
                return arrayList;
            }
        });
    }

    /**
     * Builds Realm game objects from plain game models through the same callback pattern. Null
     * entries from the mapper are left out.
     */
    @Deprecated
    public static List<RLMGameModel> realmGameModelsFromRawModels(Realm realm, final List<GameModel> list) {
        return list == null ? null : TransactionExecutor.executeCreateObjectTransaction(realm, new CreateObjectTransaction<List<RLMGameModel>>() {
            @Override
            public List<RLMGameModel> create(Realm realm) {
                List<RLMGameModel> arrayList = new ArrayList<>();
                for (GameModel gameModel : list) {
                    RLMGameModel rlmGameModel = RLMModelMapper.realmGameModelFromRawModel(realm, gameModel);
                    if (rlmGameModel != null) {
                        arrayList.add(rlmGameModel);
                    }
                }
                return arrayList;
            }
        });
    }

    /**
     * Builds Realm multi-scene snapshot objects from plain snapshots. A null input list gives
     * null, and failed conversions are dropped.
     */
    @Deprecated
    public static List<RLMMultiscenesGameSnapshotModel> realmMultiscenesGameSnapshotModelsFromRawModels(Realm realm, final List<MultiscenesGameSnapshotModel> list) {
        return list == null ? null : TransactionExecutor.executeCreateObjectTransaction(realm, new CreateObjectTransaction<List<RLMMultiscenesGameSnapshotModel>>() {
            @Override
            public List<RLMMultiscenesGameSnapshotModel> create(Realm realm) {
                List<RLMMultiscenesGameSnapshotModel> arrayList = new ArrayList<>();
                for (MultiscenesGameSnapshotModel multiscenesGameSnapshotModel : list) {
                    RLMMultiscenesGameSnapshotModel rlmMultiscenesGameSnapshotModel = RLMModelMapper.realmMultiScenesGameSnapshotModelFromRawModel(realm, multiscenesGameSnapshotModel);
                    if (rlmMultiscenesGameSnapshotModel != null) {
                        arrayList.add(rlmMultiscenesGameSnapshotModel);
                    }
                }
                return arrayList;
            }
        });
    }

    /**
     * Builds Realm property objects, but only for properties that carry all four of id, name, type
     * and value.
     */
    public static List<RLMPropertyModel> realmPropertiesModelFromRawModels(Realm realm, final List<PropertyModel> list) {
        return list == null ? null : TransactionExecutor.executeCreateObjectTransaction(realm, new CreateObjectTransaction<List<RLMPropertyModel>>() {
            @Override
            public List<RLMPropertyModel> create(Realm realm) {
                List<RLMPropertyModel> arrayList = new ArrayList<>();
                for (PropertyModel propertyModel : list) {
                    // A property with any of those four getters returning null never reaches the
                    // mapper. For example, a list of three where one has no value yields at most
                    // two Realm objects.
                    if (!(propertyModel.getPropertyId() == null || propertyModel.getName() == null || propertyModel.getType() == null || propertyModel.getValue() == null)) {
                        RLMPropertyModel rlmPropertyModel = RLMModelMapper.realmPropertyModelFromRawModel(realm, propertyModel);
                        if (rlmPropertyModel != null) {
                            arrayList.add(rlmPropertyModel);
                        }
                    }
                }
                return arrayList;
            }
        });
    }

    /**
     * Wraps each plain String as an RLMString inside the callback. Any string the mapper returns
     * null for is left out of the result.
     */
    public static List<RLMString> realmStringsFromRawStrings(Realm realm, final List<String> list) {
        return list == null ? null : TransactionExecutor.executeCreateObjectTransaction(realm, new CreateObjectTransaction<List<RLMString>>() {
            @Override
            public List<RLMString> create(Realm realm) {
                List<RLMString> arrayList = new ArrayList<>();
                for (String str : list) {
                    RLMString rlmString = RLMModelMapper.realmStringFromRawString(realm, str);
                    if (rlmString != null) {
                        arrayList.add(rlmString);
                    }
                }
                return arrayList;
            }
        });
    }

    /**
     * Builds Realm tag objects from plain tags through the callback and drops null conversions.
     */
    public static List<RLMTagModel> realmTagModelsFromRawModels(Realm realm, final List<TagModel> list) {
        return list == null ? null : TransactionExecutor.executeCreateObjectTransaction(realm, new CreateObjectTransaction<List<RLMTagModel>>() {
            @Override
            public List<RLMTagModel> create(Realm realm) {
                List<RLMTagModel> arrayList = new ArrayList<>();
                for (TagModel tagModel : list) {
                    RLMTagModel rlmTagModel = RLMModelMapper.realmTagModelFromRawModel(realm, tagModel);
                    if (rlmTagModel != null) {
                        arrayList.add(rlmTagModel);
                    }
                }
                return arrayList;
            }
        });
    }

    /**
     * Builds Realm timeline snapshot objects from plain snapshots through the callback. Input
     * order is kept, and null conversions are dropped.
     */
    public static List<RLMTimelineGameSnapshotModel> realmTimelineGameSnapshotModelsFromRawModels(Realm realm, final List<TimelineGameSnapshotModel> list) {
        return list == null ? null : TransactionExecutor.executeCreateObjectTransaction(realm, new CreateObjectTransaction<List<RLMTimelineGameSnapshotModel>>() {
            @Override
            public List<RLMTimelineGameSnapshotModel> create(Realm realm) {
                List<RLMTimelineGameSnapshotModel> arrayList = new ArrayList<>();
                for (TimelineGameSnapshotModel timelineGameSnapshotModel : list) {
                    RLMTimelineGameSnapshotModel rlmTimelineGameSnapshotModel = RLMModelMapper.realmTimelineGameSnapshotModelFromRawModel(realm, timelineGameSnapshotModel);
                    if (rlmTimelineGameSnapshotModel != null) {
                        arrayList.add(rlmTimelineGameSnapshotModel);
                    }
                }
                return arrayList;
            }
        });
    }
}
