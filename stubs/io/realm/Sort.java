// Replacement for Realm (io.realm), not served by Maven Central: the order of RealmResults.sort.
package io.realm;

public enum Sort {
    ASCENDING, DESCENDING
}
