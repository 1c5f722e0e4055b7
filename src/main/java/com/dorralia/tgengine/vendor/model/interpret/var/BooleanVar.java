/*
 * Boolean literal variable holding a true or false value set once by get; there is no setter, so
 * the value does not change after creation.
 */
package com.dorralia.tgengine.vendor.model.interpret.var;

import com.dorralia.tgengine.vendor.model.interpret.enumerator.BaseVarType;

/**
 * It's a boolean value.
 */
public class BooleanVar extends LiteralVar {
    private boolean mValue;

    public static BooleanVar get(boolean value) {
        BooleanVar instance = new BooleanVar();
        instance.setType(BaseVarType.Boolean);
        instance.mValue = value;

        return instance;
    }

    public boolean isValue() {
        return mValue;
    }
}
