/*
 * Variable that refers to an achievement by its name or id and is typed as Boolean.
 */
package com.dorralia.tgengine.vendor.model.interpret.var;

import com.dorralia.tgengine.vendor.model.interpret.enumerator.BaseVarType;

/**
 * It's a boolean value.
 */
public class AchievementVar extends BaseVar {
    private String mNameOrId;

    /**
     * Sets the Boolean type at creation; an instance made with the implicit public constructor
     * keeps a null type unless setType is called.
     */
    public static AchievementVar get(String nameOrId) {
        AchievementVar instance = new AchievementVar();
        instance.setType(BaseVarType.Boolean);
        instance.setNameOrId(nameOrId);

        return instance;
    }

    public String getNameOrId() {
        return mNameOrId;
    }

    public void setNameOrId(String mNameOrId) {
        this.mNameOrId = mNameOrId;
    }
}
