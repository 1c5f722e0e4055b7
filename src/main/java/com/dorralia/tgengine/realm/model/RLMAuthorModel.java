/*
 * A Realm-stored author record with an object ID, a name, a description and a portrait string. It
 * is read and written only through plain getters and setters. No field carries a primary-key
 * annotation.
 */
package com.dorralia.tgengine.realm.model;

import io.realm.RealmObject;

public class RLMAuthorModel extends RealmObject {
    private String objectID;
    private String name;
    private String desc;
    private String portrait;

    public String getDesc() {
        return desc;
    }

    public String getName() {
        return name;
    }

    public String getObjectID() {
        return objectID;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setObjectID(String objectID) {
        this.objectID = objectID;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }
}
