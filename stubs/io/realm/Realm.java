// Replacement for Realm (io.realm), not served by Maven Central: the objects of one realm file, kept in
// memory while an instance is open and written to the file (Java serialization) on each commit.
// getInstance gives one shared instance per file and counts opens; the last close drops it, and the
// next open reads the file again.
package io.realm;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class Realm {
    private static final Map<String, Realm> instances = new HashMap<>();

    private final RealmConfiguration configuration;
    final ArrayList<RealmObject> objects;
    private int openCount;
    private boolean inTransaction;

    private Realm(RealmConfiguration configuration) {
        this.configuration = configuration;
        this.objects = read(configuration);
    }

    /**
     * One instance per path serves all threads here, whereas Realm hands out instances per thread.
     */
    public static synchronized Realm getInstance(RealmConfiguration configuration) {
        Realm realm = instances.get(configuration.getPath());
        if (realm == null) {
            realm = new Realm(configuration);
            instances.put(configuration.getPath(), realm);
        }
        realm.openCount++;
        return realm;
    }

    @SuppressWarnings("unchecked")
    private static ArrayList<RealmObject> read(RealmConfiguration configuration) {
        File file = configuration.getFile();
        if (file.exists()) {
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                long version = in.readLong();
                if (version == configuration.getSchemaVersion()) {
                    return (ArrayList<RealmObject>) in.readObject();
                }
            } catch (IOException | ClassNotFoundException e) {
                // a file of other classes: a migration is needed, as for another version
            }
            if (!configuration.shouldDeleteRealmIfMigrationNeeded()) {
                throw new IllegalStateException("Migration is needed for " + file);
            }
            file.delete();
        }
        return new ArrayList<>();
    }

    public void close() {
        synchronized (Realm.class) {
            if (openCount > 0 && --openCount == 0) {
                instances.remove(configuration.getPath());
            }
        }
    }

    public boolean isClosed() {
        return openCount == 0;
    }

    public boolean isInTransaction() {
        return inTransaction;
    }

    public void beginTransaction() {
        inTransaction = true;
    }

    public void commitTransaction() {
        File file = configuration.getFile();
        file.getParentFile().mkdirs();
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeLong(configuration.getSchemaVersion());
            out.writeObject(objects);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot write " + file, e);
        }
        inTransaction = false;
    }

    public void cancelTransaction() {
        objects.clear();
        objects.addAll(read(configuration));
        inTransaction = false;
    }

    /**
     * No transaction check: Realm throws IllegalStateException when an object is created outside a
     * transaction, but this stub adds it at once.
     */
    public <E extends RealmObject> E createObject(Class<E> clazz) {
        try {
            E object = clazz.getDeclaredConstructor().newInstance();
            for (Field field : clazz.getDeclaredFields()) {
                if (field.getType() == RealmList.class) {
                    field.setAccessible(true);
                    field.set(object, new RealmList<>());
                }
            }
            objects.add(object);
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * Returns the argument itself, where Realm returns a new managed copy and leaves the argument
     * unmanaged.
     */
    public <E extends RealmObject> E copyToRealm(E object) {
        if (!objects.contains(object)) {
            objects.add(object);
        }
        return object;
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }
}
