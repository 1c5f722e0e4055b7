/*
 * Represents a tag that Gson reads with just a name and an id. Both getters return null when a key
 * is missing, and the setters store values without checks.
 */
package com.dorralia.tgengine.vendor.model.dsl;

import com.google.gson.annotations.SerializedName;
import com.dorralia.tgengine.vendor.model.BaseModel;

public class TagModel implements BaseModel {
    @SerializedName("name")
    private String mName;

    @SerializedName("id")
    private String mObjectID;

    public String getName() {
        return mName;
    }

    public String getObjectID() {
        return mObjectID;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setObjectID(String objectID) {
        mObjectID = objectID;
    }
}
