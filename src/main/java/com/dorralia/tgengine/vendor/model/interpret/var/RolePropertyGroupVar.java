/*
 * Variable wrapping a list of role property variables.
 */
package com.dorralia.tgengine.vendor.model.interpret.var;

import java.util.List;

/**
 * A group of role property variables.
 */
public class RolePropertyGroupVar extends BaseVar {
    private List<RolePropertyVar> mRolePropertyVars;

    /**
     * Stores the caller's list reference without copying it and sets no BaseVarType, so getType
     * returns null for instances built here.
     */
    public static RolePropertyGroupVar getVarWithRolePropertyVars(List<RolePropertyVar> rolePropertyVars) {
        RolePropertyGroupVar instance = new RolePropertyGroupVar();
        instance.mRolePropertyVars = rolePropertyVars;

        return instance;
    }

    public List<RolePropertyVar> getRolePropertyVars() {
        return mRolePropertyVars;
    }
}
