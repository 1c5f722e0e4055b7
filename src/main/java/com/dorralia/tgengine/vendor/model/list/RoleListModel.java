/*
 * Holds the roles array from JSON as a list of RoleModel entries, mapped by Gson.
 */
package com.dorralia.tgengine.vendor.model.list;

import com.google.gson.annotations.SerializedName;
import com.dorralia.tgengine.vendor.model.dsl.RoleModel;

import java.util.List;

public class RoleListModel {
    /**
     * Without this name mapping, Gson would look for a key named mRoles.
     */
    @SerializedName("roles")
    private List<RoleModel> mRoles;

    public List<RoleModel> getRoles() {
        return mRoles;
    }

    public void setRoles(List<RoleModel> mRoles) {
        this.mRoles = mRoles;
    }
}
