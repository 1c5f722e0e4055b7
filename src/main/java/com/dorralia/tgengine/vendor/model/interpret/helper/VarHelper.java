/*
 * Static type tests that tell which concrete variable kind an interpreter value is. Each public
 * check delegates to one private helper that compares the runtime class exactly, so callers can
 * branch on a BaseVar before casting it.
 */
package com.dorralia.tgengine.vendor.model.interpret.helper;

import com.dorralia.tgengine.vendor.model.interpret.var.AchievementVar;
import com.dorralia.tgengine.vendor.model.interpret.var.BaseVar;
import com.dorralia.tgengine.vendor.model.interpret.var.BooleanVar;
import com.dorralia.tgengine.vendor.model.interpret.var.NumberLiteralVar;
import com.dorralia.tgengine.vendor.model.interpret.var.RolePropertyGroupVar;
import com.dorralia.tgengine.vendor.model.interpret.var.RolePropertyVar;
import com.dorralia.tgengine.vendor.model.interpret.var.RoleVar;
import com.dorralia.tgengine.vendor.model.interpret.var.StringLiteralVar;

public class VarHelper {
    public static boolean isAchievementVar(BaseVar var) {
        return isMemberOfClass(var, AchievementVar.class);
    }

    public static boolean isBooleanVar(BaseVar var) {
        return isMemberOfClass(var, BooleanVar.class);
    }

    /**
     * Uses == on getClass rather than instanceof, so only the exact class matches: a subclass of
     * RoleVar makes isRoleVar return false, and a plain LiteralVar passes none of the literal
     * checks. A null var yields false rather than throwing.
     */
    private static boolean isMemberOfClass(BaseVar var, Class<? extends BaseVar> clazz) {
        return var != null && var.getClass() == clazz;
    }

    public static boolean isNumberLiteralVar(BaseVar var) {
        return isMemberOfClass(var, NumberLiteralVar.class);
    }

    public static boolean isRolePropertyGroupVar(BaseVar var) {
        return isMemberOfClass(var, RolePropertyGroupVar.class);
    }

    public static boolean isRolePropertyVar(BaseVar var) {
        return isMemberOfClass(var, RolePropertyVar.class);
    }

    public static boolean isRoleVar(BaseVar var) {
        return isMemberOfClass(var, RoleVar.class);
    }

    public static boolean isStringLiteralVar(BaseVar var) {
        return isMemberOfClass(var, StringLiteralVar.class);
    }
}
