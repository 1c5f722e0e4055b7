/*
 * Author record that Gson reads from a JSON object with id, name, description and portrait keys.
 * The id key is stored in mObjectID. GameModel holds one of these under its author key.
 */
package com.dorralia.tgengine.vendor.model.dsl;

import com.google.gson.annotations.SerializedName;
import com.dorralia.tgengine.vendor.model.BaseModel;

/**
 * 该类表示游戏作者的信息
 */
@SuppressWarnings("unused")
public class AuthorModel implements BaseModel {
    @SerializedName("id")
    private String mObjectID;
    @SerializedName("name")
    private String mName;
    @SerializedName("description")
    private String mDescription;
    /**
     * The portrait is kept exactly as the string in the JSON. Any missing key leaves its field
     * null.
     */
    @SerializedName("portrait")
    private String mPortrait;

    public AuthorModel() {
        super();
    }

    public String getDescription() {
        return mDescription;
    }

    public String getName() {
        return mName;
    }

    public String getObjectID() {
        return mObjectID;
    }

    public String getPortrait() {
        return mPortrait;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setObjectID(String objectID) {
        mObjectID = objectID;
    }

    public void setPortrait(String portrait) {
        mPortrait = portrait;
    }
}
