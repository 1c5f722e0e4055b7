/*
 * Callback that reads from the Realm it is given and returns the result as T.
 */
package com.dorralia.tgengine.realm.transaction;

import io.realm.Realm;

public interface QueryTransaction<T> {
    T query(Realm realm);
}
