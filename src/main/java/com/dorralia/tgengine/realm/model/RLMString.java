/*
 * Wraps a single string in a Realm object so it can be stored.
 */
package com.dorralia.tgengine.realm.model;

import io.realm.RealmObject;

public class RLMString extends RealmObject {
    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
