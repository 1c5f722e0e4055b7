/*
 * Callback that writes data into the Realm it is given and returns nothing.
 */
package com.dorralia.tgengine.realm.transaction;

import io.realm.Realm;

public interface InsertTransaction {
    void insert(Realm realm);
}
