/*
 * Arithmetic operator model combining the inherited sign text with a MathOperatorType; instances
 * are built only through get, because the constructor is private.
 */
package com.dorralia.tgengine.vendor.model.interpret.operator;

import com.dorralia.tgengine.vendor.model.interpret.enumerator.MathOperatorType;

public class MathOperator extends BaseOperator {
    protected MathOperatorType mType;

    private MathOperator() {}

    public static MathOperator get(String sign, MathOperatorType type) {
        MathOperator mathOperator = new MathOperator();
        mathOperator.mSign = sign;
        mathOperator.mType = type;

        return mathOperator;
    }

    public MathOperatorType getType() {
        return mType;
    }

    public void setType(MathOperatorType type) {
        this.mType = type;
    }
}
