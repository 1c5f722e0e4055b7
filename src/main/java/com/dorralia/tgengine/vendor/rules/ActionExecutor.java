/*
 * Interprets script actions, which are strings whose parts are split by "@_@", and applies them to
 * role state and achievements held by the GameSession singleton. executeEvents sends each action
 * either to a deferred achievement list (prefix "ACHI") or to executeAction. executeAction picks
 * the three-part simple form or the five-part math form, parses the parts through VarResolver and
 * OperatorParser, and hands them to executeAssignment. executeAssignment dispatches on the kind of
 * target: the main role, an int property, a string property or a property group. After a batch,
 * achievements are unlocked, checked if any action succeeded, then flushed. Unparsable or
 * unsupported input yields false rather than an exception.
 */
package com.dorralia.tgengine.vendor.rules;

import android.text.TextUtils;

import com.dorralia.tgengine.util.Logger;
import com.dorralia.tgengine.vendor.manager.AchievementTracker;
import com.dorralia.tgengine.vendor.manager.GameSession;
import com.dorralia.tgengine.vendor.manager.RoleManager;
import com.dorralia.tgengine.vendor.model.ReservedWord;
import com.dorralia.tgengine.vendor.model.dsl.EventModel;
import com.dorralia.tgengine.vendor.model.dsl.RoleModel;
import com.dorralia.tgengine.vendor.model.interpret.enumerator.AssignOperatorType;
import com.dorralia.tgengine.vendor.model.interpret.enumerator.BaseVarType;
import com.dorralia.tgengine.vendor.model.interpret.helper.VarHelper;
import com.dorralia.tgengine.vendor.model.interpret.operator.AssignOperator;
import com.dorralia.tgengine.vendor.model.interpret.operator.MathOperator;
import com.dorralia.tgengine.vendor.model.interpret.var.AchievementVar;
import com.dorralia.tgengine.vendor.model.interpret.var.BaseVar;
import com.dorralia.tgengine.vendor.model.interpret.var.LiteralVar;
import com.dorralia.tgengine.vendor.model.interpret.var.RolePropertyGroupVar;
import com.dorralia.tgengine.vendor.model.interpret.var.RolePropertyVar;
import com.dorralia.tgengine.vendor.model.interpret.var.RoleVar;
import com.dorralia.tgengine.vendor.model.interpret.var.StringLiteralVar;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no state of its own: every member is static, and each change goes to the RoleManager or
 * AchievementTracker fetched from GameSession at call time.
 */
public class ActionExecutor {

    /**
     * A null list does nothing, not even the final flush; null entries are skipped. Achievement
     * actions are applied only after every other action in the list has run, whatever their
     * position.
     */
    public static void executeEvents(List<EventModel> eventModels) {
        if (eventModels != null) {

            List<String> achievements = new ArrayList<>(0);

            // 执行所有的事件动作
            boolean actionResult = false;
            for (int i = 0; i < eventModels.size(); i++) {
                EventModel eventModel = eventModels.get(i);
                if (eventModel == null) {
                    continue;
                }

                String action = eventModel.getAction();
                // A null or empty action falls to the else branch, where executeAction returns
                // false and a warning is logged.
                if (!TextUtils.isEmpty(action) && action.startsWith("ACHI")) {
                    achievements.add(action);

                } else {
                    boolean executed = executeAction(action);
                    // Accumulated with OR, so a single successful action is enough to trigger the
                    // achievement check below.
                    actionResult |= executed;
                    if (executed == false) {
                        Logger.logWarning(String.format("Cannot interpret action: %s", action));
                    }
                }
            }

            // 记录本次解锁的成就
            recordAchievements(achievements);

            // 只要有动作执行成功，就检查一次成就
            if (actionResult) {
                commitAchievements();
            }

            // The flush runs even when nothing succeeded and no achievement was unlocked. It uses
            // getAchievementRuntime, so a session without a tracker throws here, whereas
            // commitAchievements above simply skips the check.
            AchievementTracker achievementTracker = getAchievementRuntime();
            achievementTracker.flushAchievements();
        }
    }

    /**
     * Chooses the form by part count, e.g. "x@_@op@_@y" gives 3 parts (simple) and
     * "x@_@op@_@y@_@m@_@z" gives 5 (math). Java's split drops trailing empty parts, so "x@_@op@_@"
     * yields 2 parts and is rejected. A null or empty expression returns false without logging.
     */
    public static boolean executeAction(String actionExpression) {
        boolean result = false;

        if (!TextUtils.isEmpty(actionExpression)) {
            String[] expressionComponents = actionExpression.split("@_@");

            // 简单的赋值式，即 A.[S] = B.[S]，或者 A.[I] = B.[I] 等等
            if (expressionComponents.length == 3) {
                result = executeSimpleAction(expressionComponents);
            }

            // 数学计算式，即 A.[I] = B.[I] [+-*/%] C.[I]
            else if (expressionComponents.length == 5) {
                result = executeMathAction(expressionComponents);
            }

            // 3 个元组或者 5 个元组均不是，缺少必要的动作信息
            else {
                // 记录日志，说明提供的动作信息无效
                Logger.logWarning("Invalid components count of action");
            }
        }

        return result;
    }

    /**
     * Writes an int property in one of two ways. With a plain assign and a math operator, the
     * target becomes A op B. Otherwise an operand is combined with the property's current value.
     * Returns false, leaving the property untouched, when a value does not resolve, a divisor is
     * zero, the operator is unsupported, or the role is not found.
     */
    private static boolean assignIntProperty(RolePropertyVar sourceRolePropertyVar,
                                             AssignOperator assignOperator,
                                             BaseVar operandA,
                                             MathOperator mathOperator,
                                             BaseVar operandB) {
        boolean result = false;

        // 数学运算与赋值
        if (assignOperator.getType() == AssignOperatorType.Assign && mathOperator != null) {
            // 获取到基本数学运算元素
            if (operandA == null || operandB == null) {
                return false;
            }

            // ReservedWord.RESERVED_NAN marks a value that could not be resolved as an int. The
            // target's current value must resolve too, even though this branch overwrites it.
            int valueA = VarResolver.resolveInt(operandA);
            int valueB = VarResolver.resolveInt(operandB);
            int value = VarResolver.resolveInt(sourceRolePropertyVar);

            // 所有值都是数字
            if (value != ReservedWord.RESERVED_NAN && valueA != ReservedWord.RESERVED_NAN && valueB != ReservedWord.RESERVED_NAN) {
                // Example: A=7 and B=2 give Add 9, Minus 5, Multiply 14, Divide 3 (integer
                // division) and Mode 1. If B is 0, Divide and Mode return false. Add and Multiply
                // wrap silently on int overflow.
                switch (mathOperator.getType()) {
                    case Add: {
                        value = valueA + valueB;
                    }
                    break;
                    case Minus: {
                        value = valueA - valueB;
                    }
                    break;
                    case Multiply: {
                        value = valueA * valueB;
                    }
                    break;
                    case Divide: {
                        if (valueB != 0) {
                            value = valueA / valueB;
                        } else {
                            return false;
                        }
                    }
                    break;
                    case Mode: {
                        if (valueB != 0) {
                            value = valueA % valueB;
                        } else {
                            return false;
                        }
                    }
                    break;
                    default: {
                        return false;
                    }
                }
            } else { // 有值不是数字
                return false;
            }

            // The role is looked up by the target's role ID. An unknown role leaves result false,
            // so the action counts as not executed.
            RoleManager rolesRuntime = getRolesRuntime();
            RoleModel updatedRole = rolesRuntime.findRole(sourceRolePropertyVar.getRoleID());
            if (updatedRole != null) {
                updatedRole.setIntegerValueForProperty(sourceRolePropertyVar.getPropertyNameOrID(), value);
                result = true;
            }
        }
        // 复合赋值运算，无数学计算式元素
        else if (assignOperator.getType() == AssignOperatorType.Assign
                || operandA == null || operandB == null) {

            // Reached by every call from executeSimpleAction, which passes a null math operator
            // and a null operand B. The operand value comes from A and falls back to B only when A
            // does not resolve.
            int value = VarResolver.resolveInt(operandA);
            if (value == ReservedWord.RESERVED_NAN) {
                value = VarResolver.resolveInt(operandB);
            }
            if (value == ReservedWord.RESERVED_NAN) {
                return false;
            }

            // The existing value is needed even for plain Assign, so a property that does not
            // resolve to an int cannot be set this way.
            int existed = VarResolver.resolveInt(sourceRolePropertyVar);
            if (existed == ReservedWord.RESERVED_NAN) {
                return false;
            }

            // Example with existing 10 and operand 3: Assign gives 3, PlusAssign 13, MinusAssign 7
            // (existing minus operand, not the reverse), MultiplyAssign 30, DivideAssign 3,
            // ModeAssign 1. An operand of 0 makes DivideAssign and ModeAssign return false.
            switch (assignOperator.getType()) {
                case Assign: {
                }
                break;
                case PlusAssign: {
                    value += existed;
                }
                break;
                case MinusAssign: {
                    value = existed - value;
                }
                break;
                case MultiplyAssign: {
                    value *= existed;
                }
                break;
                case DivideAssign: {
                    if (value != 0) {
                        value = existed / value;
                    } else {
                        return false;
                    }
                }
                break;
                case ModeAssign: {
                    if (value != 0) {
                        value = existed % value;
                    } else {
                        return false;
                    }
                }
                break;
                default: {
                    return false;
                }
            }

            RoleManager rolesRuntime = getRolesRuntime();
            RoleModel updatedRole = rolesRuntime.findRole(sourceRolePropertyVar.getRoleID());
            if (updatedRole != null) {
                updatedRole.setIntegerValueForProperty(sourceRolePropertyVar.getPropertyNameOrID(), value);
                result = true;
            }
        }
        return result;
    }

    /**
     * Dispatches on the target's kind. Literal targets and unrecognised kinds return false. A
     * property group applies the same assignment to each of its members by recursion.
     */
    private static boolean executeAssignment(BaseVar targetVar,
                                             AssignOperator assignOperator,
                                             BaseVar operandAVar,
                                             MathOperator mathOperator,
                                             BaseVar operandBVar) {
        boolean result = false;

        if (targetVar instanceof LiteralVar) {
            return result;
        }

        // 设置当前主控角色
        if (VarHelper.isRoleVar(targetVar)) {
            RoleVar targetRoleVar = (RoleVar) targetVar;
            String targetRoleID = targetRoleVar.getRoleID();

            // Only the role var "RMAIN" may be a role target. Assigning to it replaces the current
            // main role, and this needs a plain assign, no math operator, and a string literal
            // holding the ID of a role already known to the RoleManager.
            if (!"RMAIN".equals(targetRoleID)) {
                // 不能赋值给 RMAIN 之外的角色
                return result;
            }

            AssignOperatorType assignOperatorType = assignOperator.getType();
            if (assignOperatorType != AssignOperatorType.Assign) {
                // 不能将一个角色加上或者减去某个值
                return result;
            }

            if (mathOperator != null) {
                // 不能将一个角色乘除运算
                return result;
            }

            // 将一个角色 ID 赋值给 RMAIN 变量，这个角色ID必须已经记录了角色的基本信息，因此不是一个空壳
            if (operandAVar != null) {
                // 这个操作数必须是字串元素，即角色 ID
                if (VarHelper.isStringLiteralVar(operandAVar)) {
                    // 第二个操作数必须为空，否则不能确定出唯一的值
                    if (operandBVar == null) {
                        // Operand A is used only when operand B is absent, so a call that supplies
                        // both operands changes nothing and returns false.
                        StringLiteralVar operandAStringVar = (StringLiteralVar) operandAVar;
                        String targetRoleUniqueID = operandAStringVar.getStringValue();

                        // 更新当前主控角色
                        RoleManager roleManager = getRolesRuntime();
                        // An ID with no registered role returns false, and the current main role
                        // stays as it was.
                        RoleModel replacedRole = roleManager.findRole(targetRoleUniqueID);
                        if (replacedRole != null) {
                            roleManager.setMainRole(replacedRole);
                            result = true;
                        }
                    }
                }
            }
            // 将一个角色 ID 赋值给 RMAIN 变量，这个角色ID必须已经记录了角色的基本信息，因此不是一个空壳
            else if (operandBVar != null) {
                // 这个操作数必须是字串元素，即角色 ID
                if (VarHelper.isStringLiteralVar(operandBVar)) {
                    StringLiteralVar operandBStringVar = (StringLiteralVar) operandBVar;
                    String targetRoleUniqueID = operandBStringVar.getStringValue();

                    // 更新当前主控角色
                    RoleManager roleManager = getRolesRuntime();
                    RoleModel replacedRole = roleManager.findRole(targetRoleUniqueID);
                    if (replacedRole != null) {
                        roleManager.setMainRole(replacedRole);
                        result = true;
                    }
                }
            }
        }

        // 角色属性值
        else if (VarHelper.isRolePropertyVar(targetVar)) {
            RolePropertyVar targetRolePropertyVar = (RolePropertyVar) targetVar;
            // Only Int and String property types are handled; any other type leaves result false.
            BaseVarType propertyVarType = targetRolePropertyVar.getType();

            // 角色属性值是数字
            if (propertyVarType == BaseVarType.Int) {
                result = assignIntProperty(targetRolePropertyVar, assignOperator, operandAVar, mathOperator, operandBVar);
            }
            // 角色属性值是字串
            else if (propertyVarType == BaseVarType.String) {
                result = assignStringProperty(targetRolePropertyVar, assignOperator, operandAVar, mathOperator, operandBVar);
            }
        }

        // 角色属性值集合
        else if (VarHelper.isRolePropertyGroupVar(targetVar)) {
            RolePropertyGroupVar targetRolePropertyGroupVar = (RolePropertyGroupVar) targetVar;
            List<RolePropertyVar> rolePropertyVars = targetRolePropertyGroupVar.getRolePropertyVars();
            // A null or empty group returns false. The loop does not stop at a failure, so members
            // written before a failing one keep their new values even though the overall result is
            // false.
            if (rolePropertyVars != null && rolePropertyVars.size() != 0) {

                result = true; // 最初设为 true ，是因为运算符 &= 的缘故，保证正确性
                for (int p = 0; p < rolePropertyVars.size(); ++p) {
                    RolePropertyVar rolePropertyVar = rolePropertyVars.get(p);
                    result &= executeAssignment(rolePropertyVar, assignOperator, operandAVar, mathOperator, operandBVar);
                }
            }
        }

        return result;
    }

    /**
     * Accepts only a plain assign with no math operator. The string comes from operand A, or from
     * operand B when A resolves to null, and it is written by property name or ID.
     */
    private static boolean assignStringProperty(RolePropertyVar sourceRolePropertyVar,
                                                AssignOperator assignOperator,
                                                BaseVar operandA,
                                                MathOperator mathOperator,
                                                BaseVar operandB) {
        boolean result = false;
        // 只支持自身赋值
        if (assignOperator.getType() == AssignOperatorType.Assign && mathOperator == null) {

            // 内容为常量
            String value = VarResolver.resolveString(operandA);
            if (value == null) {
                value = VarResolver.resolveString(operandB);
            }
            if (value == null) {
                return false;
            }

            RoleManager rolesRuntime = getRolesRuntime();
            RoleModel updatedRole = rolesRuntime.findRole(sourceRolePropertyVar.getRoleID());
            if (updatedRole != null) {
                updatedRole.setStringValueForPropertyByNameOrID(sourceRolePropertyVar.getPropertyNameOrID(), value);
                result = true;
            }
        }
        return result;
    }

    /**
     * Parts are, in order: target, assign operator, operand A, math operator, operand B. Each one
     * must parse before the next is tried, and any failure returns false without logging;
     * executeEvents logs the warning. Both operands are resolved with the target passed along to
     * coerceToVar.
     */
    private static boolean executeMathAction(String[] expressionComponents) {
        boolean result = false;

        // aaa@_@ $--= @_@ bbb@_@ $+ @_@ ccc   -> A.[I] = B.[I] [+-*/] C.[I]
        String targetA = expressionComponents[0];
        String assignOpStr = expressionComponents[1];
        String operandA = expressionComponents[2];
        String mathOpStr = expressionComponents[3];
        String operandB = expressionComponents[4];

        BaseVar target = VarResolver.parseVar(targetA);
        if (target != null) {

            AssignOperator assignOperator = OperatorParser.assignOperator(assignOpStr);
            if (assignOperator != null) {
                BaseVar operandAVar = VarResolver.coerceToVar(operandA, target);
                if (operandAVar != null) {
                    MathOperator mathOperator = OperatorParser.mathOperator(mathOpStr);
                    if (mathOperator != null) {
                        BaseVar operandBVar = VarResolver.coerceToVar(operandB, target);
                        if (operandBVar != null) {
                            result = executeAssignment(target, assignOperator, operandAVar, mathOperator, operandBVar);
                        }
                    }
                }
            }
        }

        return result;
    }

    /**
     * Parts are: target, assign operator, operand. The math operator and operand B are passed as
     * null, so int targets take the compound-assignment branch of assignIntProperty.
     */
    private static boolean executeSimpleAction(String[] expressionComponents) {

        boolean result = false;

        // aaa @_@ $+= @_@ bbb
        String targetA = expressionComponents[0];
        String assignOpStr = expressionComponents[1];
        String operandA = expressionComponents[2];

        BaseVar targetAVar = VarResolver.parseVar(targetA);
        if (targetAVar != null) {

            AssignOperator assignOperator = OperatorParser.assignOperator(assignOpStr);

            // 值必须在赋值或者算术运算符后面，否则无法做进一步解析，则为格式语法错误
            if (assignOperator != null) {
                // 在赋值运算符之后的子串通常为数字或字串字面量
                BaseVar operandAVar = VarResolver.coerceToVar(operandA, targetAVar);
                if (operandAVar != null) {
                    result = executeAssignment(targetAVar, assignOperator, operandAVar, null, null);
                }
            }
        }

        return result;
    }

    /**
     * Unlike getAchievementRuntime, a missing tracker is tolerated here and the check is skipped.
     */
    private static void commitAchievements() {
        GameSession gameSession = GameSession.getInstance();
        AchievementTracker achievementTracker = gameSession.getAchievementTracker();

        if (achievementTracker != null) {
            achievementTracker.checkAchievements();
        }
    }

    /**
     * Throws rather than returning null, so callers may use the result directly.
     */
    private static AchievementTracker getAchievementRuntime() {
        GameSession gameSession = GameSession.getInstance();
        AchievementTracker achievementTracker = gameSession.getAchievementTracker();
        if (achievementTracker == null) {
            throw new IllegalStateException("The achievementRuntime is null unexpectedly");
        }

        return achievementTracker;
    }

    /**
     * Every role write in this class goes through this lookup, so a session without a RoleManager
     * makes those actions throw instead of returning false.
     */
    private static RoleManager getRolesRuntime() {
        GameSession gameSession = GameSession.getInstance();
        RoleManager rolesRuntime = gameSession.getRoleManager();
        if (rolesRuntime == null) {
            throw new IllegalStateException("The rolesRuntime is null unexpectedly");
        }

        return rolesRuntime;
    }

    /**
     * Each entry must split into exactly three parts; entries with another count are dropped
     * without a warning. The rest must use a plain assign, target an achievement var, and have a
     * value that resolves to true, otherwise they are logged as invalid. Example: an entry
     * targeting an achievement with a false value is logged and not unlocked. unlockAchievements
     * is called even with an empty list.
     */
    private static void recordAchievements(List<String> achievements) {
        if (achievements == null) {
            return;
        }

        List<String> achievedVars = new ArrayList<>(0);
        for (String achievement : achievements) {
            String[] expressionComponents = achievement.split("@_@");

            // ACHI[name] = true
            if (expressionComponents.length == 3) {
                String operand = expressionComponents[0];
                String assignOpStr = expressionComponents[1];
                AssignOperator assignOperator = OperatorParser.assignOperator(assignOpStr);
                if (assignOperator != null && assignOperator.getType() == AssignOperatorType.Assign) {
                    String value = expressionComponents[2];
                    // Parses both sides together; index 0 is the target and index 1 is the
                    // assigned value.
                    BaseVar[] operandVars = VarResolver.parseOperands(operand, value);
                    if (operandVars != null) {
                        BaseVar targetVar = operandVars[0];
                        if (VarHelper.isAchievementVar(targetVar)) {
                            boolean assigned = VarResolver.resolveBoolean(operandVars[1]);
                            if (assigned) {
                                AchievementVar achievementVar = (AchievementVar) targetVar;
                                achievedVars.add(achievementVar.getNameOrId());
                            } else {
                                Logger.logWarning(String.format("Invalid expression: %s", achievement));
                            }
                        } else {
                            Logger.logWarning(String.format("Invalid expression: %s", achievement));
                        }
                    } else {
                        Logger.logWarning(String.format("Invalid expression: %s", achievement));
                    }
                } else {
                    Logger.logWarning(String.format("Invalid expression: %s", achievement));
                }
            }
        }

        // 将所有解锁的成就交给成就运行时记录
        AchievementTracker achievementRuntime = getAchievementRuntime();
        achievementRuntime.unlockAchievements(achievedVars);
    }
}
