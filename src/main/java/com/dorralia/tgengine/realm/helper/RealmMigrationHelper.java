/*
 * Supplies the Realm migration that upgrades a stored schema step by step: first a game field,
 * then the achievement classes.
 */
package com.dorralia.tgengine.realm.helper;

import io.realm.DynamicRealm;
import io.realm.RealmMigration;
import io.realm.RealmSchema;

public class RealmMigrationHelper {
    public static RealmMigration provideRealmMigration() {
        return new MyMigration();
    }

    static class MyMigration implements RealmMigration {
        MyMigration() {
        }

        @Override
        public boolean equals(Object obj) {
            // Any two MyMigration instances compare equal, whatever their identity.
            return obj instanceof MyMigration;
        }

        @Override
        public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
            RealmSchema schema = realm.getSchema();
            // Version 0 gains the int field resourceVersionCode on RLMGameModel, but only if that
            // class exists. It then counts as version 1, so the next step also runs.
            if (oldVersion == 0) {
                if (schema.contains("RLMGameModel")) {
                    schema.get("RLMGameModel").addField("resourceVersionCode", Integer.TYPE);
                }
                oldVersion++;
            }
            // Versions before 3 have no achievement tables yet
            if (oldVersion < 3) {
                schema.create("RLMAchievementModel").addField("objectID", String.class).addField("name", String.class).addField("desc", String.class).addField("img_dialog", String.class).addField("img_banner", String.class).addField("img_detail", String.class).addField("when", Long.TYPE).addField("caseExpression", String.class).addField("obtained", Boolean.TYPE);
                schema.create("RLMAchievementListModel").addField("gameID", String.class).addRealmListField("achievements", schema.get("RLMAchievementModel"));
            }
        }
    }
}
