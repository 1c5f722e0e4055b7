/*
 * Logic or comparison operator model: the sign text from BaseOperator plus a
 * LogicCompareOperatorType that classifies it.
 */
package com.dorralia.tgengine.vendor.model.interpret.operator;

import com.dorralia.tgengine.vendor.model.interpret.enumerator.LogicCompareOperatorType;

public class LogicCompareOperator extends BaseOperator {
    protected LogicCompareOperatorType mType;

    private LogicCompareOperator() {}

    /**
     * The only way to create an instance, since the constructor is private; both fields are
     * assigned directly, and the type can later be replaced through setType.
     */
    public static LogicCompareOperator get(String sign, LogicCompareOperatorType type) {
        LogicCompareOperator logicCompareOperator = new LogicCompareOperator();
        logicCompareOperator.mSign = sign;
        logicCompareOperator.mType = type;

        return logicCompareOperator;
    }

    public LogicCompareOperatorType getType() {
        return mType;
    }

    public void setType(LogicCompareOperatorType type) {
        this.mType = type;
    }
}
