// Replacement for Realm (io.realm), not served by Maven Central: a list field of a stored object.
package io.realm;

import java.util.ArrayList;

public class RealmList<E extends RealmObject> extends ArrayList<E> {
}
