// Replacement for Realm (io.realm), not served by Maven Central: a migration between schema versions
// (this replacement never runs one: its realms are deleted when their version differs).
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
