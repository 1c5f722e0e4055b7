/*
 * Numeric literal variable whose value is stored as a boxed Number.
 */
package com.dorralia.tgengine.vendor.model.interpret.var;

import com.dorralia.tgengine.vendor.model.interpret.enumerator.BaseVarType;

/**
 * It's a number value.
 */
public class NumberLiteralVar extends LiteralVar {
    private Number mNumberVarValue;

    private NumberLiteralVar() {}

    /**
     * Autoboxes the int to an Integer and types it Int; a later setNumberVarValue may store
     * another Number subclass, such as a Double, without changing the Int type.
     */
    public static NumberLiteralVar get(int number) {
        NumberLiteralVar numberVar = new NumberLiteralVar();
        numberVar.mType = BaseVarType.Int;
        numberVar.mNumberVarValue = number;

        return numberVar;
    }

    public Number getNumberVarValue() {
        return mNumberVarValue;
    }

    public void setNumberVarValue(Number mNumberVarValue) {
        this.mNumberVarValue = mNumberVarValue;
    }
}
