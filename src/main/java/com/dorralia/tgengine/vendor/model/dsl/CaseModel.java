/*
 * One branch of a ConditionModel, pairing an expression string under the if key with a scene id
 * under the goto key.
 */
package com.dorralia.tgengine.vendor.model.dsl;

import com.google.gson.annotations.SerializedName;
import com.dorralia.tgengine.vendor.model.BaseModel;

/**
 * 条件情况
 */
public class CaseModel implements BaseModel {
    /**
     * Kept as the raw string. The field name differs from its key because if is a Java keyword.
     */
    @SerializedName("if")
    private String mExpression;
    @SerializedName("goto")
    private String mNextSceneID;

    public CaseModel() {
    }

    public String getExpression() {
        return mExpression;
    }

    public String getNextSceneID() {
        return mNextSceneID;
    }

    public void setExpression(String expression) {
        mExpression = expression;
    }

    public void setNextSceneID(String nextSceneID) {
        mNextSceneID = nextSceneID;
    }
}
