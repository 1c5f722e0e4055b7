/*
 * Variable naming a role by its id, typed as Object.
 */
package com.dorralia.tgengine.vendor.model.interpret.var;

import com.dorralia.tgengine.vendor.model.interpret.enumerator.BaseVarType;

/**
 * The var value is the id of the role.
 */
public class RoleVar extends BaseVar {
    private String mRoleID;

    /**
     * Protected rather than private, so subclasses can extend RoleVar; code outside the package
     * and its subclasses must use get, which also sets the Object type.
     */
    protected RoleVar() {}

    public static RoleVar get(String roleId) {
        RoleVar roleVar = new RoleVar();
        roleVar.mType = BaseVarType.Object;
        roleVar.mRoleID = roleId;

        return roleVar;
    }

    public String getRoleID() {
        return mRoleID;
    }

    public void setRoleID(String mRoleID) {
        this.mRoleID = mRoleID;
    }
}
