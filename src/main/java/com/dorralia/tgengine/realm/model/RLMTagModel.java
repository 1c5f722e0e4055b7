/*
 * A Realm-stored tag holding an object ID and a name, with plain getters and setters and no
 * primary-key annotation.
 */
package com.dorralia.tgengine.realm.model;

import io.realm.RealmObject;

public class RLMTagModel extends RealmObject {
    private String objectID;
    private String name;

    public String getName() {
        return name;
    }

    public String getObjectID() {
        return objectID;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setObjectID(String objectID) {
        this.objectID = objectID;
    }
}
