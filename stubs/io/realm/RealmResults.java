// Replacement for Realm (io.realm), not served by Maven Central: the objects a RealmQuery matched.
// As in Realm 0.87, sort() sorts in place and clear() deletes the matched objects from the realm.
package io.realm;

import java.util.AbstractList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RealmResults<E extends RealmObject> extends AbstractList<E> {
    private final Realm realm;
    private final List<E> matches;

    RealmResults(Realm realm, List<E> matches) {
        this.realm = realm;
        this.matches = matches;
    }

    @Override
    public E get(int location) {
        return matches.get(location);
    }

    @Override
    public int size() {
        return matches.size();
    }

    public void sort(final String fieldName, final Sort sortOrder) {
        Collections.sort(matches, new Comparator<E>() {
            @Override
            @SuppressWarnings("unchecked")
            public int compare(E left, E right) {
                Comparable<Object> a = (Comparable<Object>) RealmQuery.fieldValue(left, fieldName);
                Object b = RealmQuery.fieldValue(right, fieldName);
                int order = a == null ? (b == null ? 0 : -1) : (b == null ? 1 : a.compareTo(b));
                return sortOrder == Sort.DESCENDING ? -order : order;
            }
        });
    }

    @Override
    public void clear() {
        // There is no transaction check, while Realm throws outside a write transaction.
        for (E object : matches) {
            realm.objects.remove(object);
        }
        matches.clear();
    }
}
