/*
 * Turns operator text from scripts into typed operator objects for assignment, arithmetic and
 * comparison. Each lookup map is filled once by the static block and keyed by the exact operator
 * text. Each public method looks up the text in its own map and passes both the text and the
 * resolved type to the operator class's get factory. Text missing from that map gets the matching
 * Unknown type rather than failing.
 */
package com.dorralia.tgengine.vendor.rules;

import com.dorralia.tgengine.vendor.model.interpret.enumerator.AssignOperatorType;
import com.dorralia.tgengine.vendor.model.interpret.enumerator.LogicCompareOperatorType;
import com.dorralia.tgengine.vendor.model.interpret.enumerator.MathOperatorType;
import com.dorralia.tgengine.vendor.model.interpret.operator.AssignOperator;
import com.dorralia.tgengine.vendor.model.interpret.operator.LogicCompareOperator;
import com.dorralia.tgengine.vendor.model.interpret.operator.MathOperator;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OperatorParser {

    private static final List<String> ASSIGN_OPERATORS = Arrays.asList("+=", "-=", "*=", "/=", "%=", "=");

    private static final List<String> MATH_OPERATORS = Arrays.asList("+", "-", "*", "/", "%");

    private static final List<String> LOGIC_OPERATORS = Arrays.asList("==", "!=", "<", "<=", ">", ">=");

    /**
     * Lookup uses whole-string equality, so surrounding spaces, as in " += ", miss the key and
     * resolve to Unknown.
     */
    private static final Map<String, AssignOperatorType> ASSIGN_TYPES = new HashMap<>();

    private static final Map<String, MathOperatorType> MATH_TYPES = new HashMap<>();

    private static final Map<String, LogicCompareOperatorType> LOGIC_TYPES = new HashMap<>();

    static {
        ASSIGN_TYPES.put("=", AssignOperatorType.Assign);
        ASSIGN_TYPES.put("+=", AssignOperatorType.PlusAssign);
        ASSIGN_TYPES.put("-=", AssignOperatorType.MinusAssign);
        ASSIGN_TYPES.put("*=", AssignOperatorType.MultiplyAssign);
        ASSIGN_TYPES.put("/=", AssignOperatorType.DivideAssign);
        ASSIGN_TYPES.put("%=", AssignOperatorType.ModeAssign);

        MATH_TYPES.put("+", MathOperatorType.Add);
        MATH_TYPES.put("-", MathOperatorType.Minus);
        MATH_TYPES.put("*", MathOperatorType.Multiply);
        MATH_TYPES.put("/", MathOperatorType.Divide);
        MATH_TYPES.put("%", MathOperatorType.Mode);

        LOGIC_TYPES.put("==", LogicCompareOperatorType.Equal);
        LOGIC_TYPES.put("!=", LogicCompareOperatorType.NotEqual);
        LOGIC_TYPES.put("<", LogicCompareOperatorType.LessThan);
        LOGIC_TYPES.put("<=", LogicCompareOperatorType.LessThanOrEqualTo);
        LOGIC_TYPES.put(">", LogicCompareOperatorType.MoreThan);
        LOGIC_TYPES.put(">=", LogicCompareOperatorType.MoreThanOrEqualTo);
    }

    /**
     * For example, "*=" resolves to MultiplyAssign, while "**" is not a key and is passed on with
     * AssignOperatorType.Unknown; a null text also misses, since HashMap.get(null) returns null
     * here.
     */
    public static AssignOperator assignOperator(String optext) {
        AssignOperatorType type = ASSIGN_TYPES.get(optext);
        return AssignOperator.get(optext, type == null ? AssignOperatorType.Unknown : type);
    }

    /**
     * Each kind has its own map, so assignment text such as "+=" given here is not found and
     * becomes MathOperatorType.Unknown.
     */
    public static MathOperator mathOperator(String optext) {
        MathOperatorType type = MATH_TYPES.get(optext);
        return MathOperator.get(optext, type == null ? MathOperatorType.Unknown : type);
    }

    /**
     * Only the six comparison forms resolve; any other text, including "=", is passed on with
     * LogicCompareOperatorType.Unknown.
     */
    public static LogicCompareOperator logicOperator(String optext) {
        LogicCompareOperatorType type = LOGIC_TYPES.get(optext);
        return LogicCompareOperator.get(optext, type == null ? LogicCompareOperatorType.Unknown : type);
    }
}
