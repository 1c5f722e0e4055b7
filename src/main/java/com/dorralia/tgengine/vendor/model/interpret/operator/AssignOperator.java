/*
 * Assignment operator model that pairs the sign text inherited from BaseOperator with an
 * AssignOperatorType classifying it.
 */
package com.dorralia.tgengine.vendor.model.interpret.operator;

import com.dorralia.tgengine.vendor.model.interpret.enumerator.AssignOperatorType;

public class AssignOperator extends BaseOperator {
    protected AssignOperatorType mType;

    /**
     * Private so instances come only from get, which fills the sign and the type together.
     */
    private AssignOperator() {}

    public static AssignOperator get(String sign, AssignOperatorType type) {
        AssignOperator assignOperator = new AssignOperator();
        assignOperator.mSign = sign;
        assignOperator.mType = type;

        return assignOperator;
    }

    public AssignOperatorType getType() {
        return mType;
    }

    public void setType(AssignOperatorType type) {
        this.mType = type;
    }
}
