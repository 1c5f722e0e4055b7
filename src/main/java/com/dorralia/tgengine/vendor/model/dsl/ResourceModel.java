/*
 * Maps one resource entry from JSON through Gson to an id, a name and a path string, with plain
 * accessors that return null for keys the JSON leaves out.
 */
package com.dorralia.tgengine.vendor.model.dsl;

import com.google.gson.annotations.SerializedName;
import com.dorralia.tgengine.vendor.model.BaseModel;

public class ResourceModel implements BaseModel {
    @SerializedName("id")
    private String mObjectID;

    @SerializedName("name")
    private String mName;

    /**
     * Kept as the raw "path" string, and nothing here resolves it or checks it.
     */
    @SerializedName("path")
    private String mPath;

    public String getName() {
        return mName;
    }

    public String getObjectID() {
        return mObjectID;
    }

    public String getPath() {
        return mPath;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setObjectID(String objectID) {
        mObjectID = objectID;
    }

    public void setPath(String path) {
        mPath = path;
    }
}
