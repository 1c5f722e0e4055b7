/*
 * An event entry read from JSON, holding an id stored in mObjectID, a name and an action string.
 * AnswerModel keeps a list of these under its events key.
 */
package com.dorralia.tgengine.vendor.model.dsl;

import com.google.gson.annotations.SerializedName;
import com.dorralia.tgengine.vendor.model.BaseModel;

/**
 * 该类用于表示引擎中事件的类型
 */
@SuppressWarnings("unused")
public class EventModel implements BaseModel {
    @SerializedName("id")
    private String mObjectID;
    @SerializedName("name")
    private String mName;
    /**
     * The action stays the raw string from the JSON, and this class does not parse it.
     */
    @SerializedName("action")
    private String mAction;

    public EventModel() {
    }

    public String getAction() {
        return mAction;
    }

    public String getName() {
        return mName;
    }

    public String getObjectID() {
        return mObjectID;
    }

    public void setAction(String action) {
        mAction = action;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setObjectID(String objectID) {
        mObjectID = objectID;
    }
}
