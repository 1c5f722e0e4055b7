/*
 * Stores one role as a Realm object: id, name, description, a portrait string and a RealmList of
 * property records. Accessors read and write the fields directly, and the properties getter hands
 * back the stored list itself.
 */
package com.dorralia.tgengine.realm.model;

import io.realm.RealmList;
import io.realm.RealmObject;

public class RLMRoleModel extends RealmObject {

    private String objectID;
    private String desc;
    private String name;

    private String portrait;
    /**
     * Null on a new unmanaged instance until setProperties supplies a list, so callers should
     * check before iterating.
     */
    private RealmList<RLMPropertyModel> properties;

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

    public RealmList<RLMPropertyModel> getProperties() {
        return properties;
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

    public void setProperties(RealmList<RLMPropertyModel> properties) {
        this.properties = properties;
    }
}
