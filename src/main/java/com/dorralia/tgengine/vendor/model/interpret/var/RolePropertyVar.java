/*
 * Describes a variable that refers to one property of a role. The static get factory fills the
 * inherited role id and type plus the property name or id, and the setter can change that property
 * afterward.
 */
package com.dorralia.tgengine.vendor.model.interpret.var;

import com.dorralia.tgengine.vendor.model.interpret.enumerator.BaseVarType;

/**
 * A property of a role, addressed by the role id and the property name or id.
 */
public class RolePropertyVar extends RoleVar {
    private String propertyNameOrID;

    protected RolePropertyVar() {}

    /**
     * Returns a new instance on every call. No argument is checked here, so a null property name
     * or type is stored as given.
     */
    public static RolePropertyVar get(String roleOrId, String propertyNameOrId, BaseVarType type) {
        RolePropertyVar rolePropertyVar = new RolePropertyVar();
        rolePropertyVar.setRoleID(roleOrId);
        rolePropertyVar.propertyNameOrID = propertyNameOrId;
        rolePropertyVar.mType = type;

        return rolePropertyVar;
    }

    public String getPropertyNameOrID() {
        return propertyNameOrID;
    }

    public void setPropertyNameOrID(String propertyNameOrID) {
        this.propertyNameOrID = propertyNameOrID;
    }
}
