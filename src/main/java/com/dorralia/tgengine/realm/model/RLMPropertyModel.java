/*
 * Stores one named property as a Realm object: its object id, name, value, type and unit, all as
 * strings. The class only holds and returns them, with no checks or conversion.
 */
package com.dorralia.tgengine.realm.model;

import io.realm.RealmObject;

public class RLMPropertyModel extends RealmObject {
    private String objectID;
    private String name;
    /**
     * Kept as text whatever type says; nothing here checks that the two agree.
     */
    private String value;
    private String type;
    private String unit;

    public String getName() {
        return name;
    }

    public String getObjectID() {
        return objectID;
    }

    public String getType() {
        return type;
    }

    public String getUnit() {
        return unit;
    }

    public String getValue() {
        return value;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setObjectID(String objectID) {
        this.objectID = objectID;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
