/*
 * Callback that builds an object of type T using the Realm it is given and returns it.
 */
package com.dorralia.tgengine.realm.transaction;

import io.realm.Realm;

public interface CreateObjectTransaction<T> {
    T create(Realm realm);
}
