/*
 * String literal variable holding a text value typed as String.
 */
package com.dorralia.tgengine.vendor.model.interpret.var;

import com.dorralia.tgengine.vendor.model.interpret.enumerator.BaseVarType;

public class StringLiteralVar extends LiteralVar {
    private String mStringValue;

    /**
     * Writes the protected type field directly; the implicit public constructor remains, so an
     * instance made with new keeps a null type.
     */
    public static StringLiteralVar get(String value) {
        StringLiteralVar stringVar = new StringLiteralVar();
        stringVar.mType = BaseVarType.String;
        stringVar.mStringValue = value;

        return stringVar;
    }

    public String getStringValue() {
        return mStringValue;
    }

    public void setStringValue(String mStringValue) {
        this.mStringValue = mStringValue;
    }
}
