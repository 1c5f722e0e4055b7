/*
 * Chooses the next scene for a condition by testing its cases' expressions against the current
 * game state. resolveTargetScene separates cases with an empty expression (the default) from
 * concrete ones, shuffles the concrete ones when the condition is random, appends the default, and
 * passes the list to pickTargetScene. pickTargetScene returns the next-scene ID of the first case
 * whose expression holds. Expressions join alternatives with "@|@" and conditions with "@&@", and
 * each condition has the form left@_@operator@_@right. Each "@|@" alternative is evaluated as an
 * "@&@" chain, so AND binds tighter than OR.
 */
package com.dorralia.tgengine.vendor.rules;

import android.text.TextUtils;

import com.dorralia.tgengine.vendor.model.ReservedWord;
import com.dorralia.tgengine.vendor.model.dsl.CaseModel;
import com.dorralia.tgengine.vendor.model.dsl.ConditionModel;
import com.dorralia.tgengine.vendor.model.interpret.enumerator.BaseVarType;
import com.dorralia.tgengine.vendor.model.interpret.enumerator.LogicCompareOperatorType;
import com.dorralia.tgengine.vendor.model.interpret.operator.LogicCompareOperator;
import com.dorralia.tgengine.vendor.model.interpret.var.BaseVar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ConditionEvaluator {

    /**
     * A null condition returns null. Only the last case with an empty expression is kept as the
     * default; earlier empty-expression cases are dropped. Null cases are skipped, so
     * pickTargetScene never sees one from here.
     */
    public static String resolveTargetScene(ConditionModel conditionModel) {
        String targetScene = null;

        if (conditionModel != null) {
            CaseModel defaultCaseModel = null;
            List<CaseModel> concreteCases = new ArrayList<>(0);
            int caseSize = conditionModel.getCaseSize();
            List<CaseModel> allCaseModels = conditionModel.getCases();
            for (int i = 0; i < caseSize; ++i) {
                CaseModel caseModel = allCaseModels.get(i);
                if (caseModel == null) {
                    continue; // 跳过空项目
                }

                String caseExpression = caseModel.getExpression();

                // 留待稍后使用，表达式为空，表示匹配选择当前分情节，或者作为包括其他分情节都不匹配的“缺省”分情节
                if (TextUtils.isEmpty(caseExpression)) {
                    defaultCaseModel = caseModel;
                    continue;
                }

                concreteCases.add(caseModel);
            }

            // 如果需要随机选择，则打乱顺序枚举
            if (conditionModel.isRandom()) {
                // Only the concrete cases are shuffled, which keeps the default last so it is
                // chosen only when nothing else matches.
                Collections.shuffle(concreteCases);
            }

            // 将“缺省”分情节放到末尾枚举（必然在没有匹配的具体分情节的时候执行）
            if (defaultCaseModel != null) {
                concreteCases.add(defaultCaseModel);
            }

            // 寻找满足条件的分情节
            targetScene = pickTargetScene(concreteCases);
        }

        return targetScene;
    }

    /**
     * Returns null for a null or empty list, and when no case matches. Entries must be non-null,
     * since getExpression is called on each one.
     */
    public static String pickTargetScene(List<CaseModel> resolvedCaseModels) {
        if (resolvedCaseModels != null && resolvedCaseModels.size() != 0) {

            // 按列表顺序依次检查分情节
            for (int c = 0; c < resolvedCaseModels.size(); c++) {
                CaseModel caseModel = resolvedCaseModels.get(c);
                String expression = caseModel.getExpression();

                // 缺省情节
                if (TextUtils.isEmpty(expression)) {
                    // An empty expression matches unconditionally, so a default case placed
                    // mid-list by a direct caller stops the scan at that point.
                    return caseModel.getNextSceneID();
                }

                // Removes every space, including spaces inside string literals in the expression,
                // before splitting.
                expression = expression.trim().replace(" ", "");
                // Builds the literal "@|@", used for the contains test; the split below needs the
                // regex form with an escaped pipe.
                String orExpOp = String.format("%s%s%s", "@\\", "|", "@").replace("\\", "");

                // 如果存在 “或” 逻辑
                if (expression.contains(orExpOp)) {

                    // 使用 “或” 逻辑分割字串
                    String[] orSubExpressions = expression.split("@\\|@");
                    for (int s = 0; s < orSubExpressions.length; ++s) {
                        String splitExpression = orSubExpressions[s];
                        // Each alternative is an AND chain. The first true alternative wins, and
                        // the ones after it are not evaluated.
                        boolean result = evaluateAll(splitExpression);
                        expression = expression.replace(splitExpression, ""); // 将刚用过的子串从原始表达式中摘除

                        // 如果其中某个分割子串的运算结果为“真”，则直接返回“下一情节标识符”
                        if (result) {
                            return caseModel.getNextSceneID();
                        }
                    }

                } else {
                    // 简单的表达式 “且” 运算
                    boolean result = evaluateAll(expression);
                    if (result) {
                        return caseModel.getNextSceneID();
                    }
                }
            }

            return null;
        }

        return null;
    }

    /**
     * The comparison kind follows a's type. Int: both operands must resolve to numbers, e.g. 5
     * MoreThan 3 is true. String: only Equal and NotEqual are allowed, and any other operator
     * yields false. Boolean: b must be Boolean too. A null operand or operator, or an unresolved
     * value, yields false.
     */
    private static boolean compareVars(BaseVar a, LogicCompareOperator operator, BaseVar b) {
        boolean result = false;

        if (a != null && b != null && operator != null) {
            // 这里比较的是 a 自身的类型，因此总是成立
            if (a.getType() == a.getType()) {
                // 1. 首先比较数值
                if (a.getType() == BaseVarType.Int) {
                    int valueA = VarResolver.resolveInt(a);
                    int valueB = VarResolver.resolveInt(b);

                    // 不是所有数值都能进行逻辑比较运算
                    if (valueA != ReservedWord.RESERVED_NAN && valueB != ReservedWord.RESERVED_NAN) {
                        switch (operator.getType()) {
                            case Equal: {
                                result = valueA == valueB;
                            }
                            break;
                            case NotEqual: {
                                result = valueA != valueB;
                            }
                            break;
                            case MoreThan: {
                                result = valueA > valueB;
                            }
                            break;
                            case MoreThanOrEqualTo: {
                                result = valueA >= valueB;
                            }
                            break;
                            case LessThan: {
                                result = valueA < valueB;
                            }
                            break;
                            case LessThanOrEqualTo: {
                                result = valueA <= valueB;
                            }
                            break;
                            default: {
                                result = false;
                            }
                            break;
                        }

                        return result;
                    }
                }

                // 2. 字串比较
                else if (a.getType() == BaseVarType.String) {

                    // 字串只能进行相等和不等比较，而不能进行大小比较
                    if (operator.getType() == LogicCompareOperatorType.Equal
                            || operator.getType() == LogicCompareOperatorType.NotEqual) {
                        String valueA = VarResolver.resolveString(a);
                        String valueB = VarResolver.resolveString(b);
                        if (valueA == null || valueB == null) {
                            return false;
                        }

                        switch (operator.getType()) {
                            case Equal: {
                                result = valueA.equals(valueB);
                            }
                            break;
                            case NotEqual: {
                                result = !valueA.equals(valueB);
                            }
                            break;
                            default: {
                                result = false;
                            }
                            break;
                        }

                        return result;
                    }
                }
                // 3. 布尔值比较
                else if (a.getType() == BaseVarType.Boolean && b.getType() == BaseVarType.Boolean) {
                    boolean valueA = VarResolver.resolveBoolean(a);
                    boolean valueB = VarResolver.resolveBoolean(b);

                    switch (operator.getType()) {
                        case Equal: {
                            result = valueA == valueB;
                        }
                        break;
                        case NotEqual: {
                            result = valueA != valueB;
                        }
                        break;
                        default: {
                            result = false;
                        }
                        break;
                    }

                    return result;
                }
            }
        }

        return result;
    }

    /**
     * Public entry point. Unlike pickTargetScene, it does not remove inner spaces before
     * evaluating.
     */
    public static boolean evaluate(String expression) {
        return evaluateAll(expression);
    }

    // 单独比较两个变量之间关系的逻辑表达式
    protected static boolean evaluateComparison(String expression) {
        boolean result = false;
        if (!TextUtils.isEmpty(expression)) {
            expression = expression.trim();
            String[] elements = expression.split("@_@");

            if (elements.length == 3) {
                String a = elements[0];
                String op = elements[1];
                String b = elements[2];

                // 解析两个操作数
                BaseVar[] vars = VarResolver.parseOperands(a, b);

                if (vars != null) {
                    // 解析逻辑运算符
                    LogicCompareOperator logicCompareOperator = OperatorParser.logicOperator(op);

                    result = compareVars(vars[0], logicCompareOperator, vars[1]);
                }
            }
        }

        return result;
    }

    // 对含有多个逻辑比较运算的表达式进行枚举并逐条进行运算，并输出最终运算结果
    // 同时这里负责切割采用 “且” 逻辑链接的原子表达式
    protected static boolean evaluateAll(String expressionAll) {
        boolean result = false;
        if (!TextUtils.isEmpty(expressionAll)) {
            expressionAll = expressionAll.trim();
            String andExpOp = String.format("%s%s%s", "@", "&", "@");
            String[] expressions = expressionAll.split(andExpOp);

            // 枚举每一个字串
            for (int e = 0; e < expressions.length; ++e) {
                String exp = expressions[e];
                result = evaluateComparison(exp);
                if (result == false) {
                    return false;
                }
            }

            return true;
        }

        return result;
    }
}
