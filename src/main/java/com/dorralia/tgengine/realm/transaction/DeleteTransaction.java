/*
 * Callback that takes no arguments, performs a deletion and returns nothing.
 */
package com.dorralia.tgengine.realm.transaction;

public interface DeleteTransaction {
    void delete();
}
