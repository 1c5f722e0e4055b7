/*
 * Abstract root of interpreter variables; it stores only a BaseVarType, which factory methods such
 * as RoleVar.get set when they build an instance.
 */
package com.dorralia.tgengine.vendor.model.interpret.var;

import com.dorralia.tgengine.vendor.model.BaseModel;
import com.dorralia.tgengine.vendor.model.interpret.enumerator.BaseVarType;

public abstract class BaseVar implements BaseModel {
    protected BaseVarType mType;

    public BaseVarType getType() {
        return mType;
    }

    public void setType(BaseVarType mType) {
        this.mType = mType;
    }
}
