/*
 * Common base for operator models, holding only the operator's sign text, which subclass factories
 * write through the protected field.
 */
package com.dorralia.tgengine.vendor.model.interpret.operator;

import com.dorralia.tgengine.vendor.model.BaseModel;

public class BaseOperator implements BaseModel {
    protected String mSign;

    public String getSign() {
        return mSign;
    }

    public void setSign(String sign) {
        this.mSign = sign;
    }
}
