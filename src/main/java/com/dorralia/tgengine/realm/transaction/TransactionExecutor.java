/*
 * Runs Realm work that callers pass in as callback objects. Insert, delete and query open a realm
 * by name through RealmStorageHelper and close it afterwards, while object creation uses a realm
 * the caller already holds. Every write goes through a shared static depth counter, so nested
 * calls on the same realm join one open transaction: begin raises the depth, and commit or cancel
 * lowers it. Only at depth one is the real Realm commit or cancel issued. A RuntimeException from
 * a callback cancels at its own level and is rethrown, and queries run outside any transaction.
 */
package com.dorralia.tgengine.realm.transaction;

import com.dorralia.tgengine.helper.ResourceHelper;
import com.dorralia.tgengine.realm.helper.RealmStorageHelper;

import io.realm.Realm;

import java.util.HashMap;

public class TransactionExecutor {
    // Nesting depth of open transactions per realm; only the outermost commit is applied
    private static HashMap<Realm, Integer> sRealmTransactionCounter = new HashMap<>();

    /**
     * Opens a real transaction only when the realm has none and records depth 1; otherwise it just
     * adds one. For example, a create called inside an insert on the same realm takes the depth
     * from 1 to 2.
     */
    private static void beginTransaction(Realm realm) {
        if (!realm.isInTransaction()) {
            realm.beginTransaction();
            sRealmTransactionCounter.put(realm, 1);
        } else {
            int count = sRealmTransactionCounter.get(realm);
            sRealmTransactionCounter.put(realm, count + 1);
        }
    }

    /**
     * At depth 1 it commits and removes the map entry so the realm is no longer held. Otherwise it
     * only lowers the count, for example from 2 to 1, and leaves the real commit to the outermost
     * caller.
     */
    private static void commitTransaction(Realm realm) {
        int count = sRealmTransactionCounter.get(realm);
        if (count == 1) {
            realm.commitTransaction();
            sRealmTransactionCounter.remove(realm);
        } else {
            sRealmTransactionCounter.put(realm, count - 1);
        }
    }

    /**
     * Mirrors commitTransaction. Only the outermost level really cancels; a nested cancel just
     * lowers the depth, and the open transaction stays with the outer caller.
     */
    private static void cancelTransaction(Realm realm) {
        int count = sRealmTransactionCounter.get(realm);
        if (count == 1) {
            realm.cancelTransaction();
            sRealmTransactionCounter.remove(realm);
        } else {
            sRealmTransactionCounter.put(realm, count - 1);
        }
    }

    /**
     * The realm belongs to the caller and is not closed here. The method returns null when the
     * realm is null or closed, or when the callback is null.
     */
    public static <T> T executeCreateObjectTransaction(Realm realm, CreateObjectTransaction<T> createObjectTransaction) {
        T resultObj = null;
        if (realm != null && !realm.isClosed() && createObjectTransaction != null) {
            beginTransaction(realm);
            try {
                resultObj = createObjectTransaction.create(realm);
            } catch (RuntimeException e) {
                // The depth is lowered before rethrowing, so the counter stays matched with begin.
                cancelTransaction(realm);
                throw e;
            }
            // This is reached only when create returned normally.
            commitTransaction(realm);
        }
        return resultObj;
    }

    /**
     * The delete callback receives no realm. The named realm is opened, the transaction is run
     * around the callback, and the finally block closes the realm whether or not an exception
     * escapes.
     */
    public static void executeDeleteTransaction(String realmName, DeleteTransaction deleteTransaction) {
        if (deleteTransaction != null) {
            Realm realm = null;
            try {
                realm = RealmStorageHelper.getRealmForName(ResourceHelper.getContext(), realmName);
                if (realm != null) {
                    beginTransaction(realm);
                    try {
                        deleteTransaction.delete();
                    } catch (RuntimeException e) {
                        cancelTransaction(realm);
                        throw e;
                    }
                    commitTransaction(realm);
                }
            } finally {
                if (realm != null) {
                    realm.close();
                }
            }
        }
    }

    /**
     * Uses the same open, transact and close pattern as the delete path, but the callback gets the
     * realm to write into.
     */
    public static void executeInsertTransaction(String realmName, InsertTransaction insertTransaction) {
        if (insertTransaction != null) {
            Realm realm = null;
            try {
                realm = RealmStorageHelper.getRealmForName(ResourceHelper.getContext(), realmName);
                if (realm != null) {
                    beginTransaction(realm);
                    try {
                        insertTransaction.insert(realm);
                    } catch (RuntimeException e) {
                        cancelTransaction(realm);
                        throw e;
                    }
                    commitTransaction(realm);
                }
            } finally {
                if (realm != null) {
                    realm.close();
                }
            }
        }
    }

    /**
     * No transaction is opened. The result is computed before the finally block closes the realm.
     * Null is returned when the callback or the realm is null.
     */
    public static <T> T executeQueryTransaction(String realmName, QueryTransaction<T> queryTransaction) {
        if (queryTransaction != null) {
            Realm realm = null;
            try {
                realm = RealmStorageHelper.getRealmForName(ResourceHelper.getContext(), realmName);
                if (realm != null) {
                    return queryTransaction.query(realm);
                }
            } finally {
                if (realm != null) {
                    realm.close();
                }
            }
        }
        return null;
    }
}
