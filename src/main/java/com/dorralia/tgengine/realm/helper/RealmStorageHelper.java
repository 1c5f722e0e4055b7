/*
 * Opens a Realm file at schema version 3 with the helper's migration, adding the .realm suffix
 * when the name lacks it; for example "save" opens "save.realm". A null context or an empty name
 * gives null.
 */
package com.dorralia.tgengine.realm.helper;

import android.content.Context;
import android.text.TextUtils;

import io.realm.Realm;
import io.realm.RealmConfiguration;

public class RealmStorageHelper {
    public static Realm getRealmForName(Context context, String name) {
        if (context == null || TextUtils.isEmpty(name)) {
            return null;
        }
        if (!name.endsWith(".realm")) {
            name = String.format("%s.realm", name);
        }
        return Realm.getInstance(new RealmConfiguration.Builder(context).name(name).schemaVersion(3L).migration(RealmMigrationHelper.provideRealmMigration()).deleteRealmIfMigrationNeeded().build());
    }
}
