/*
 * Stores and loads game snapshots of two kinds, multiscene and timeline, in Realm, and exposes
 * them through the SnapshotStorageStrategy interface. Public methods check their string arguments,
 * then pass a callback and the game ID to TransactionExecutor, which supplies the Realm to query,
 * insert into or delete from. Inside those callbacks the two generic helpers find Realm rows,
 * either all rows of a class or the first row whose field equals a value. RLMModelMapper and
 * RLMModelCollectionMapper convert between Realm rows and the vendor models returned to callers.
 * Instances are obtained only through getInstance, which creates and shares one object.
 */
package com.dorralia.tgengine.realm.storage.snapshot;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.dorralia.tgengine.realm.mapper.RLMModelCollectionMapper;
import com.dorralia.tgengine.realm.mapper.RLMModelMapper;
import com.dorralia.tgengine.realm.snapshot.RLMMultiscenesGameSnapshotModel;
import com.dorralia.tgengine.realm.snapshot.RLMTimelineGameSnapshotModel;
import com.dorralia.tgengine.realm.transaction.DeleteTransaction;
import com.dorralia.tgengine.realm.transaction.InsertTransaction;
import com.dorralia.tgengine.realm.transaction.QueryTransaction;
import com.dorralia.tgengine.realm.transaction.TransactionExecutor;
import com.dorralia.tgengine.vendor.model.snapshot.MultiscenesGameSnapshotModel;
import com.dorralia.tgengine.vendor.model.snapshot.TimelineGameSnapshotModel;
import com.dorralia.tgengine.vendor.storage.strategy.SnapshotStorageStrategy;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

public class RealmSnapshotStorageStrategy implements SnapshotStorageStrategy {

    /**
     * Set once by the private constructor from getInstance, so it holds the Application context
     * rather than whatever context the first caller passed in.
     */
    private Context mContext;
    /**
     * Lazily created single instance shared by every getInstance caller; it stays null until a
     * call arrives with a non-null context.
     */
    private static RealmSnapshotStorageStrategy sInstance;

    private RealmSnapshotStorageStrategy(Context context) {
        mContext = context;
    }

    /**
     * Removes snapshots of the given Realm class whose "name" equals snapshotName. It does nothing
     * when either the name or the game ID is null or empty.
     */
    private <T extends RealmObject> void deleteGameSnapshotBySnapshotName(final String snapshotName,
            final String gameID, final Class<T> clazz) {
        if (!TextUtils.isEmpty(snapshotName) && !TextUtils.isEmpty(gameID)) {
            TransactionExecutor.executeDeleteTransaction(gameID, new DeleteTransaction() {
                @Override
                public void delete() {
                    // The rows are found through a separate query transaction on the same game ID,
                    // run from inside the delete callback, because delete() receives no Realm of
                    // its own.
                    QueryTransaction<RealmResults<T>> queryTransaction =
                            new QueryTransaction<RealmResults<T>>() {
                                @Override
                                public RealmResults<T> query(Realm realm) {
                                    RealmQuery<T> query = realm.where(clazz);
                                    query.equalTo("name", snapshotName);

                                    return query.findAll();
                                }
                            };

                    RealmResults<T> results =
                            TransactionExecutor.executeQueryTransaction(gameID, queryTransaction);

                    // The result is tested for null before clearing; every row matching the name
                    // is cleared, so several snapshots saved under one name are removed together.
                    if (results != null) {
                        results.clear();
                    }
                }
            });
        }
    }

    /**
     * Collects every row of clazz into a plain ArrayList, so callers and mappers get a
     * java.util.List rather than RealmResults. Returns null, not an empty list, when realm is
     * null.
     */
    final <T extends RealmObject> List<T> getGameSnapshot(Realm realm,
            Class<T> clazz) {
        if (realm == null)
            return null;
        List<T> snapshotList = new ArrayList<T>();
        RealmQuery<T> query = realm.where(clazz);
        RealmResults<T> results = query.findAll();
        // Asks for the rows ordered by updateAt descending before they are copied into the list.
        results.sort("updateAt", Sort.DESCENDING);

        for (T model : results) {
            snapshotList.add(model);
        }

        return snapshotList;
    }

    /**
     * Returns the first row whose fieldName equals fieldValue, or null when realm is null or
     * nothing matches. With duplicates, for example two rows named "slot1", only the first in
     * findAll order is returned.
     */
    final <T extends RealmObject> T getGameSnapshotByField(Realm realm,
            String fieldName, String fieldValue, Class<T> clazz) {
        T model = null;

        if (realm != null) {
            RealmQuery<T> query = realm.where(clazz);
            query.equalTo(fieldName, fieldValue);
            RealmResults<T> results = query.findAll();
            if (results.size() > 0) {
                model = results.get(0);
            }
        }

        return model;
    }

    /**
     * Creates the shared instance on the first call that has a non-null context; later calls
     * ignore their context and return the same object. If the first calls pass null, the result
     * stays null until a call passes a real context.
     */
    public static RealmSnapshotStorageStrategy getInstance(Context context) {
        if (sInstance == null && context != null) {
            Context appContext = context;
            // An Application is already the app-wide context; any other context, such as an
            // Activity, is swapped for its application context so the shared instance does not
            // keep it alive.
            if (!(context instanceof Application)) {
                appContext = context.getApplicationContext();
            }
            sInstance = new RealmSnapshotStorageStrategy(appContext);
        }
        return sInstance;
    }

    @Override
    public void deleteMultiscenesGameSnapshotBySnapshotName(String snapshotName, String gameID) {
        deleteGameSnapshotBySnapshotName(snapshotName, gameID,
                RLMMultiscenesGameSnapshotModel.class);
    }

    @Override
    public void deleteTimelineGameSnapshotBySnapshotName(String snapshotName, String gameID) {
        deleteGameSnapshotBySnapshotName(snapshotName, gameID, RLMTimelineGameSnapshotModel.class);
    }

    /**
     * Looks up a multiscene snapshot by its "objectID" field. Returns null without opening a
     * transaction when gameID or snapshotId is null or empty; otherwise the mapper's result for
     * the found row, or for null when no row matches, is returned.
     */
    @Override
    public MultiscenesGameSnapshotModel getMultiscenesGameSnapshotBySnapshotId(final String gameID,
            final String snapshotId) {
        MultiscenesGameSnapshotModel model = null;

        if (!TextUtils.isEmpty(gameID) && !TextUtils.isEmpty(snapshotId)) {
            model = TransactionExecutor.executeQueryTransaction(gameID,
                    new QueryTransaction<MultiscenesGameSnapshotModel>() {
                        @Override
                        public MultiscenesGameSnapshotModel query(Realm realm) {
                            RLMMultiscenesGameSnapshotModel rlmModel =
                                    getGameSnapshotByField(realm, "objectID",
                                            snapshotId,
                                            RLMMultiscenesGameSnapshotModel.class);
                            return RLMModelMapper.rawMultiscenesGameSnapshotModelFromRealmModel(
                                    rlmModel);
                        }
                    });
        }

        return model;
    }

    /**
     * Same as the ID lookup but matches the "name" field, so with several rows of one name the
     * first found is mapped.
     */
    @Override
    public MultiscenesGameSnapshotModel getMultiscenesGameSnapshotBySnapshotName(final String gameID,
            final String snapshotName) {
        MultiscenesGameSnapshotModel model = null;

        if (!TextUtils.isEmpty(gameID) && !TextUtils.isEmpty(snapshotName)) {
            model = TransactionExecutor.executeQueryTransaction(gameID,
                    new QueryTransaction<MultiscenesGameSnapshotModel>() {
                        @Override
                        public MultiscenesGameSnapshotModel query(Realm realm) {
                            RLMMultiscenesGameSnapshotModel rlmModel =
                                    getGameSnapshotByField(realm, "name",
                                            snapshotName,
                                            RLMMultiscenesGameSnapshotModel.class);
                            return RLMModelMapper.rawMultiscenesGameSnapshotModelFromRealmModel(
                                    rlmModel);
                        }
                    });
        }

        return model;
    }

    /**
     * Returns null for an empty game ID; otherwise the mapped list of every multiscene row that
     * the executor's Realm holds for this game ID.
     */
    @Override
    public List<MultiscenesGameSnapshotModel> getMultiscenesGameSnapshotsByGameID(
            final String gameID) {
        List<MultiscenesGameSnapshotModel> snapshotList = null;

        if (!TextUtils.isEmpty(gameID)) {
            snapshotList = TransactionExecutor.executeQueryTransaction(gameID,
                    new QueryTransaction<List<MultiscenesGameSnapshotModel>>() {
                        @Override
                        public List<MultiscenesGameSnapshotModel> query(Realm realm) {
                            List<RLMMultiscenesGameSnapshotModel> list = getGameSnapshot(realm,
                                    RLMMultiscenesGameSnapshotModel.class);
                            return RLMModelCollectionMapper
                                    .rawMultiscensGameSnapshotModelsFromRealmObjects(list);
                        }
                    });
        }

        return snapshotList;
    }

    /**
     * Timeline counterpart of the multiscene ID lookup: matches "objectID" and returns null when
     * either argument is null or empty.
     */
    @Override
    public TimelineGameSnapshotModel getTimelineGameSnapshotBySnapshotId(final String gameID,
            final String snapshotId) {
        TimelineGameSnapshotModel model = null;

        if (!TextUtils.isEmpty(gameID) && !TextUtils.isEmpty(snapshotId)) {
            model = TransactionExecutor.executeQueryTransaction(gameID,
                    new QueryTransaction<TimelineGameSnapshotModel>() {
                        @Override
                        public TimelineGameSnapshotModel query(Realm realm) {
                            RLMTimelineGameSnapshotModel rlmModel =
                                    getGameSnapshotByField(realm, "objectID",
                                            snapshotId,
                                            RLMTimelineGameSnapshotModel.class);
                            return RLMModelMapper.rawTimelineGameSnapshotModelFromRealmModel(
                                    rlmModel);
                        }
                    });
        }

        return model;
    }

    /**
     * Timeline lookup by the "name" field, with the same empty-argument and first-match rules as
     * the multiscene version.
     */
    @Override
    public TimelineGameSnapshotModel getTimelineGameSnapshotBySnapshotName(final String gameID,
            final String snapshotName) {
        TimelineGameSnapshotModel model = null;

        if (!TextUtils.isEmpty(gameID) && !TextUtils.isEmpty(snapshotName)) {
            model = TransactionExecutor.executeQueryTransaction(gameID,
                    new QueryTransaction<TimelineGameSnapshotModel>() {
                        @Override
                        public TimelineGameSnapshotModel query(Realm realm) {
                            RLMTimelineGameSnapshotModel rlmModel =
                                    getGameSnapshotByField(realm, "name",
                                            snapshotName,
                                            RLMTimelineGameSnapshotModel.class);
                            return RLMModelMapper.rawTimelineGameSnapshotModelFromRealmModel(
                                    rlmModel);
                        }
                    });
        }

        return model;
    }

    /**
     * Returns null for an empty game ID; otherwise every timeline row is fetched through
     * getGameSnapshot and mapped into vendor models.
     */
    @Override
    public List<TimelineGameSnapshotModel> getTimelineGameSnapshotsByGameID(final String gameID) {
        List<TimelineGameSnapshotModel> snapshotList = null;

        if (!TextUtils.isEmpty(gameID)) {
            snapshotList = TransactionExecutor.executeQueryTransaction(gameID,
                    new QueryTransaction<List<TimelineGameSnapshotModel>>() {
                        @Override
                        public List<TimelineGameSnapshotModel> query(Realm realm) {
                            List<RLMTimelineGameSnapshotModel> list = getGameSnapshot(realm,
                                    RLMTimelineGameSnapshotModel.class);
                            return RLMModelCollectionMapper
                                    .rawTimelineGameSnapshotModelsFromRealmObjects(list);
                        }
                    });
        }

        return snapshotList;
    }

    /**
     * Saves by snapshot name as an insert-or-update: an existing row with that name is
     * overwritten, otherwise a new Realm model is built. An empty snapshotName or a null
     * snapshotModel makes the call do nothing; gameID is passed on unchecked.
     */
    @Override
    public void saveMultiscenes(final String gameID, final String snapshotName,
            final MultiscenesGameSnapshotModel snapshotModel) {
        if (!TextUtils.isEmpty(snapshotName) && snapshotModel != null) {
            TransactionExecutor.executeInsertTransaction(gameID, new InsertTransaction() {
                @Override
                public void insert(Realm realm) {
                    RLMMultiscenesGameSnapshotModel rlmModel = getGameSnapshotByField(realm,
                            "name", snapshotName, RLMMultiscenesGameSnapshotModel.class);
                    // When no row carries this name yet, the mapper builds a new Realm model from
                    // the raw model; otherwise the found row's fields are refreshed in place,
                    // keeping one row per name.
                    if (rlmModel == null) {
                        rlmModel = RLMModelMapper
                                .realmMultiScenesGameSnapshotModelFromRawModel(realm, snapshotModel);
                    } else {
                        RLMModelMapper.setupRLMMultiscenesGameSnapshotModel(realm, snapshotModel,
                                rlmModel);
                    }
                    // The mapper may return null, so copyToRealm runs only when there is a model
                    // to write.
                    if (rlmModel != null) {
                        realm.copyToRealm(rlmModel);
                    }
                }
            });

        }
    }

    /**
     * Timeline version of saveMultiscenes: same name-keyed insert-or-update and the same guards on
     * snapshotName and snapshotModel.
     */
    @Override
    public void saveTimelineScenes(final String gameID, final String snapshotName,
            final TimelineGameSnapshotModel snapshotModel) {
        if (!TextUtils.isEmpty(snapshotName) && snapshotModel != null) {
            TransactionExecutor.executeInsertTransaction(gameID, new InsertTransaction() {
                @Override
                public void insert(Realm realm) {
                    RLMTimelineGameSnapshotModel rlmGameSnapshotModel = getGameSnapshotByField(realm,
                            "name", snapshotName, RLMTimelineGameSnapshotModel.class);
                    // No row with this name exists yet, so a fresh Realm model is built from the
                    // raw model.
                    if (rlmGameSnapshotModel == null) {
                        rlmGameSnapshotModel =
                                RLMModelMapper.realmTimelineGameSnapshotModelFromRawModel(realm,
                                        snapshotModel);
                    } else {
                        RLMModelMapper.setupRLMTimelineGameSnapshotModel(realm, snapshotModel,
                                rlmGameSnapshotModel);
                    }
                    if (rlmGameSnapshotModel != null) {
                        realm.copyToRealm(rlmGameSnapshotModel);
                    }
                }
            });

        }
    }

    /**
     * Updates only an existing timeline snapshot found by "objectID"; unlike saveTimelineScenes it
     * never creates one. An empty gameID or snapshotId skips the transaction, while snapshotModel
     * is passed to the mapper unchecked.
     */
    @Override
    public void updateTimelineScenes(final String gameID, final String snapshotId,
            final TimelineGameSnapshotModel snapshotModel) {
        if (!TextUtils.isEmpty(gameID) && !TextUtils.isEmpty(snapshotId)) {
            TransactionExecutor.executeInsertTransaction(gameID, new InsertTransaction() {
                @Override
                public void insert(Realm realm) {
                    RLMTimelineGameSnapshotModel rlmGameSnapshotModel = getGameSnapshotByField(realm,
                            "objectID", snapshotId, RLMTimelineGameSnapshotModel.class);
                    // A missing row leaves the database unchanged and the call returns silently,
                    // with no error or insert.
                    if (rlmGameSnapshotModel != null) {
                        RLMModelMapper.setupRLMTimelineGameSnapshotModel(realm, snapshotModel,
                                rlmGameSnapshotModel);
                        realm.copyToRealm(rlmGameSnapshotModel);
                    }
                }
            });

        }
    }

}
