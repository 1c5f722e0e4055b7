// Replacement for Realm (io.realm), not served by Maven Central: the base class of stored objects;
// they are written to the realm's file with Java serialization.
package io.realm;

import java.io.Serializable;

public abstract class RealmObject implements Serializable {
}
