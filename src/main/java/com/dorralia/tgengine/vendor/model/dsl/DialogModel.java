/*
 * One dialog line: the id of the speaking role under saying, the text under content, the ids of
 * every role present under all_roles, and an int duration. Roles are referred to by string id, not
 * by object.
 */
package com.dorralia.tgengine.vendor.model.dsl;

import com.google.gson.annotations.SerializedName;
import com.dorralia.tgengine.vendor.model.BaseModel;

import java.util.List;

/**
 * 该类表示复杂对话数据
 */
@SuppressWarnings("unused")
public class DialogModel implements BaseModel {
    @SerializedName("saying")
    private String mSayingRoleID;
    @SerializedName("content")
    private String mContent;
    /**
     * setAllRoleIDs stores the list reference it is given, so later changes to that list show
     * through getAllRoleIDs.
     */
    @SerializedName("all_roles")
    private List<String> mAllRoleIDs;
    /**
     * An int read from duration, 0 when the key is absent. This class sets no unit for it.
     */
    @SerializedName("duration")
    private int mDuration;

    public DialogModel() {
    }

    public List<String> getAllRoleIDs() {
        return mAllRoleIDs;
    }

    public String getContent() {
        return mContent;
    }

    public int getDuration() {
        return mDuration;
    }

    public String getSayingRoleID() {
        return mSayingRoleID;
    }

    public void setAllRoleIDs(List<String> roles) {
        mAllRoleIDs = roles;
    }

    public void setContent(String content) {
        mContent = content;
    }

    public void setDuration(int duration) {
        mDuration = duration;
    }

    public void setSayingRoleID(String sayingRoleID) {
        mSayingRoleID = sayingRoleID;
    }
}
