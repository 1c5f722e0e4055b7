/*
 * Turns dot-separated text from the rule scripts into typed variable objects and reads their
 * current values from the running game session. Text is split on "." into one segment (literal or
 * role key) or two segments (role property, a parenthesised group of roles sharing a property, or
 * "ACHI" plus an achievement key), with image file names kept whole as string literals. Type
 * inference and property type checks query the session's role manager, and achievement checks
 * query its achievement tracker; both accessors throw if the session lacks them. The parse methods
 * build variables, and the resolve methods later turn variables into int, String or boolean
 * values.
 */
package com.dorralia.tgengine.vendor.rules;

import android.text.TextUtils;

import com.dorralia.tgengine.vendor.manager.AchievementTracker;
import com.dorralia.tgengine.vendor.manager.GameSession;
import com.dorralia.tgengine.vendor.manager.RoleManager;
import com.dorralia.tgengine.vendor.model.ReservedWord;
import com.dorralia.tgengine.vendor.model.dsl.AchievementModel;
import com.dorralia.tgengine.vendor.model.dsl.RoleModel;
import com.dorralia.tgengine.vendor.model.interpret.enumerator.BaseVarType;
import com.dorralia.tgengine.vendor.model.interpret.helper.VarHelper;
import com.dorralia.tgengine.vendor.model.interpret.var.AchievementVar;
import com.dorralia.tgengine.vendor.model.interpret.var.BaseVar;
import com.dorralia.tgengine.vendor.model.interpret.var.BooleanVar;
import com.dorralia.tgengine.vendor.model.interpret.var.NumberLiteralVar;
import com.dorralia.tgengine.vendor.model.interpret.var.RolePropertyGroupVar;
import com.dorralia.tgengine.vendor.model.interpret.var.RolePropertyVar;
import com.dorralia.tgengine.vendor.model.interpret.var.RoleVar;
import com.dorralia.tgengine.vendor.model.interpret.var.StringLiteralVar;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 变量解析器 </br> <h4>变量组成规则</h4>
 * <pre>
 * {@link com.dorralia.tgengine.vendor.model.interpret.var.BooleanVar 布尔变量}
 *   true,false
 *
 * {@link com.dorralia.tgengine.vendor.model.interpret.var.NumberLiteralVar 数值变量}
 *   [0-9][0-9]*
 *
 * {@link com.dorralia.tgengine.vendor.model.interpret.var.RoleVar 角色变量} <br/>
 *   不含 . 的单段文本
 *
 * {@link com.dorralia.tgengine.vendor.model.interpret.var.RolePropertyVar 角色属性变量}
 *   {@code [角色KEY][.][属性 ID 或 name] }
 *
 * {@link com.dorralia.tgengine.vendor.model.interpret.var.AchievementVar 成就变量}
 *   {@code [ACHI][.][成就ID] }
 *
 * </pre>
 */
public class VarResolver {

    /**
     * Used with matches(), so the whole first segment must be wrapped in parentheses; for
     * "(hero,mage).hp" the captured text is "hero,mage".
     */
    private static final Pattern groupPattern = Pattern.compile("\\((.*?)\\)");

    /**
     * 尝试把变量解析为整型
     *
     * @param variable 变量
     * @return 取到的值，如果取不到，返回{@code -456654}
     */
    public static int resolveInt(BaseVar variable) {
        // A role property yields its stored int only when the property is declared "int"; any
        // other variable kind, including null, yields the reserved NaN marker.
        int intval;
        if (VarHelper.isRolePropertyVar(variable)) {
            RolePropertyVar rolePropertyVar = (RolePropertyVar) variable;
            intval = lookupIntProperty(rolePropertyVar.getRoleID(), rolePropertyVar.getPropertyNameOrID());
        } else if (VarHelper.isNumberLiteralVar(variable)) {
            intval = ((NumberLiteralVar) variable).getNumberVarValue().intValue();
        } else {
            intval = ReservedWord.RESERVED_NAN;
        }
        return intval;
    }

    /**
     * Returns the reserved NaN marker when either key is empty, the role is not found, or the
     * property's declared type is not "int". An empty key returns before the role manager is
     * touched, so it cannot trigger the missing-manager exception.
     */
    protected static int lookupIntProperty(String roleID, String propNameOrID) {
        int val = ReservedWord.RESERVED_NAN;
        if (!TextUtils.isEmpty(roleID) && !TextUtils.isEmpty(propNameOrID)) {
            RoleModel role = getRolesRuntime().findRole(roleID);
            if (role != null) {
                String type = role.getPropertyTypeByNameOrID(propNameOrID);
                if ("int".equals(type)) {
                    val = role.getIntegerValueForProperty(propNameOrID);
                }
            }
        }
        return val;
    }

    /**
     * Every role lookup in this class goes through here, so a session without a role manager turns
     * any such lookup into an IllegalStateException instead of a silent miss.
     */
    private static RoleManager getRolesRuntime() {
        RoleManager roleManager = GameSession.getInstance().getRoleManager();
        if (roleManager == null) {
            throw new IllegalStateException("The RolesRuntime is null unexpectedly");
        }
        return roleManager;
    }

    /**
     * 尝试根据描述字符串，编译成对应的值变量：有可能得到以下值变量 </br>
     * <li>{@link StringLiteralVar 字符串}</li>
     * <li>{@link RoleVar 角色}</li>
     * <li> {@link RolePropertyVar 角色属性}</li>
     * <li> {@link RolePropertyGroupVar 角色属性组}</li>
     * <li>{@link AchievementVar} 成就变量值</li>
     *
     * @param varText 变量描述文本
     * @return 如果变量存在，则返回 变量对象，否则 {@code null}
     */
    public static BaseVar parseVar(String varText) {
        // Object as the target type makes one-segment text a role variable, and needEqual false
        // accepts a role property of any looked-up type.
        return parseTypedVar(varText, BaseVarType.Object, false);
    }

    /**
     * trgType only decides how one-segment text is read and, when needEqual is true, which
     * property type is accepted; two-segment text is always read as a group, an achievement or a
     * role property. Returns null for empty text, for more than two segments, and for any
     * reference that fails its check.
     */
    protected static BaseVar parseTypedVar(String varText, BaseVarType trgType, boolean needEqual) {
        BaseVar result = null;
        if (!TextUtils.isEmpty(varText)) {
            // The suffix check runs before splitting because a file name such as "bg.png" would
            // otherwise split into a role key and a property.
            if (varText.endsWith(".png") || varText.endsWith(".jpg") || varText.endsWith(".jpeg")) {
                result = StringLiteralVar.get(varText);
            } else {
                if (varText.endsWith(".")) {
                    // String.split drops trailing empty strings, so "hero." would give one
                    // segment; the added space keeps it as two segments.
                    varText += " ";
                }
                String[] seg = varText.split("\\.");
                if (seg.length == 1) {
                    switch (trgType) {
                        case Void:
                            break;
                        case String:
                            result = StringLiteralVar.get(varText);
                            break;
                        case Int:
                            // isDigitsOnly admits only digits, so "-3" or "abc" becomes the
                            // literal 0 rather than a parse.
                            if (TextUtils.isDigitsOnly(varText)) {
                                result = NumberLiteralVar.get(Integer.parseInt(varText));
                            } else {
                                result = NumberLiteralVar.get(0);
                            }
                            break;
                        case Boolean:
                            // Only the exact lowercase words true and false produce a boolean; any
                            // other single word leaves the result null for a Boolean target.
                            if (isBooleanLiteral(varText)) {
                                result = BooleanVar.get("true".equals(varText));
                            }
                            break;
                        case Object:
                            result = RoleVar.get(varText);
                            break;
                        default:
                            break;
                    }
                } else if (seg.length == 2) {
                    String firstSeg = seg[0];
                    // Both parts must be non-empty; ".hp" fails here because its first segment is
                    // empty.
                    if (!TextUtils.isEmpty(firstSeg) && !TextUtils.isEmpty(seg[1])) {
                        Matcher matcher = groupPattern.matcher(firstSeg);
                        if (matcher.matches()) {
                            String group = matcher.group(1);
                            String secondSeg = seg[1];
                            // Each role in the group is rebuilt as "role.property" and parsed
                            // again with the same target type and equality rule. For
                            // "(hero,mage).hp" this parses "hero.hp" and "mage.hp"; elements that
                            // parse to null are skipped.
                            String[] elements = group.split(",");
                            List<RolePropertyVar> vars = new ArrayList<>(elements.length);
                            for (int i = 0; i < elements.length; ++i) {
                                RolePropertyVar rpv = (RolePropertyVar) parseTypedVar(String.format("%s.%s", elements[i], secondSeg), trgType, needEqual);
                                if (rpv != null) {
                                    vars.add(rpv);
                                }
                            }
                            // A group variable is built only if at least one element parsed;
                            // otherwise the result stays null.
                            if (vars.size() > 0) {
                                result = RolePropertyGroupVar.getVarWithRolePropertyVars(vars);
                            }
                        } else {
                            // The prefix is matched case-sensitively, and the achievement variable
                            // is made only if the tracker can find the key.
                            if ("ACHI".equals(firstSeg)) {
                                String achiKey = seg[1];
                                if (isAchievement(achiKey)) {
                                    result = AchievementVar.get(achiKey);
                                }
                            } else {
                                String roleID = firstSeg;
                                String propNameOrID = seg[1];
                                if (!TextUtils.isEmpty(roleID) && !TextUtils.isEmpty(propNameOrID)) {
                                    if (needEqual) {
                                        // With needEqual the property variable is tagged with the
                                        // requested type and kept only if the role really declares
                                        // that type; "hero.hp" parsed as Int is dropped when hp is
                                        // declared "string".
                                        RolePropertyVar propertyVar = RolePropertyVar.get(roleID, propNameOrID, trgType);
                                        if (lookupPropertyType(roleID, propNameOrID) == trgType) {
                                            result = propertyVar;
                                        }
                                    } else {
                                        // Without needEqual the declared type is used as is, so a
                                        // missing role or unknown property still yields a
                                        // variable, typed Void.
                                        BaseVarType type = lookupPropertyType(roleID, propNameOrID);
                                        result = RolePropertyVar.get(roleID, propNameOrID, type);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return result;
    }


    /**
     * 尝试将字符串转换为与目标变量相符的变量模型 这是一个有选择性的强制类型转换，例如：目标变量是角色变量时，待转换的字符串不能含有“.”
     *
     * @param varText  无格式字符串
     * @param target   目标变量关系模型
     * @return 转换的结果变量 如果无法转换，则结果为 {@code null}
     */
    public static BaseVar coerceToVar(String varText, BaseVar target) {
        // The kind of target decides which text forms are accepted; null target, empty text or an
        // unaccepted form all give null.
        BaseVar result = null;
        if ((target != null) && !TextUtils.isEmpty(varText)) {
            if (VarHelper.isRoleVar(target)) {
                // A role target accepts only text without a dot, and the value is stored as a
                // string literal, not as a role variable.
                String[] seg = varText.split("\\.");
                if (seg.length == 1) {
                    result = StringLiteralVar.get(varText);
                }
            } else if (VarHelper.isRolePropertyVar(target) || VarHelper.isRolePropertyGroupVar(target)) {
                BaseVarType prevType;
                if (VarHelper.isRolePropertyVar(target)) {
                    RolePropertyVar rolePropVar = (RolePropertyVar) target;
                    prevType = lookupPropertyType(rolePropVar.getRoleID(), rolePropVar.getPropertyNameOrID());
                } else {
                    RolePropertyGroupVar propertyGroupVar = (RolePropertyGroupVar) target;
                    // A group target is typed by its first member only; the other members are not
                    // consulted.
                    RolePropertyVar rolePropertyVar = propertyGroupVar.getRolePropertyVars().get(0);
                    prevType = lookupPropertyType(rolePropertyVar.getRoleID(), rolePropertyVar.getPropertyNameOrID());
                }
                // Image file names are accepted only when the target property holds strings; for
                // an int property "a.png" falls through and is split instead.
                if (prevType == BaseVarType.String && (varText.endsWith(".png") || varText.endsWith(".jpg") || varText.endsWith(".jpeg"))) {
                    result = StringLiteralVar.get(varText);
                } else {
                    String[] seg = varText.split("\\.");
                    if (seg.length == 1) {
                        if (prevType == BaseVarType.Int) {
                            // Any parse failure, such as non-numeric text or a number beyond int
                            // range, falls back to the literal 0, so an int target always gets a
                            // number.
                            try {
                                result = NumberLiteralVar.get(Integer.parseInt(varText));
                            } catch (Exception e) {
                                result = NumberLiteralVar.get(0);
                            }
                        } else if (prevType == BaseVarType.String) {
                            result = StringLiteralVar.get(varText);
                        }
                    } else if (seg.length == 2) {
                        String firstSeg = seg[0];
                        Matcher matcher = groupPattern.matcher(firstSeg);
                        // 组不能作为转换结果
                        if (!matcher.matches()) {
                            String roleID = firstSeg;
                            String propNameOrID = seg[1];
                            BaseVarType type = lookupPropertyType(roleID, propNameOrID);
                            // A reference to another property is accepted only when both
                            // properties have the same declared type, so a string property cannot
                            // take "hero.hp" if hp is an int.
                            if (prevType == type) {
                                result = RolePropertyVar.get(roleID, propNameOrID, type);
                            }
                        }
                    }
                }
            } else if (VarHelper.isAchievementVar(target)) {
                // An achievement target accepts only a true/false literal; "ACHI.x" parses to an
                // achievement variable, fails the boolean check and is refused.
                BaseVar parsedVar = parseTypedVar(varText, BaseVarType.Boolean, false);
                if (VarHelper.isBooleanVar(parsedVar)) {
                    result = parsedVar;
                }
            } else if (VarHelper.isBooleanVar(target)) {
                BaseVar parsedVar = parseTypedVar(varText, BaseVarType.Boolean, false);
                // A boolean target also accepts an achievement reference, since achievements
                // resolve to booleans.
                if (VarHelper.isBooleanVar(parsedVar) || VarHelper.isAchievementVar(parsedVar)) {
                    result = parsedVar;
                }
            }
        }

        return result;
    }

    /**
     * 解析左右操作数，主要用在分析比较表达式中 </br>
     *
     * <pre>
     * 左右操作数变量解析，变量分布在 2 个字符串中。先推断 2 个字符串的类型，取类型值较大者作为统一类型，
     * 再按该类型解析两边，角色属性的类型必须与之一致。
     *
     * 成就 的话，会作为一个布尔值来处理
     * </pre>
     *
     * @param lhsStr 左操作数字符串
     * @param rhsStr 右操作数字符串
     * @return 解析结果，如果不能解析，为 {@code null}
     */
    public static BaseVar[] parseOperands(String lhsStr, String rhsStr) {
        BaseVar[] result = null;
        if (!TextUtils.isEmpty(lhsStr) && !TextUtils.isEmpty(rhsStr)) {
            // Both sides are typed before either is parsed, so a literal on one side is read in
            // the type of a property on the other.
            BaseVarType lhsType = inferType(lhsStr);
            BaseVarType rhsType = inferType(rhsStr);
            // The enum value with the larger numeric code wins. For "hero.hp" against "5", both
            // infer Int, so "5" becomes the number 5 and hero.hp must be declared int.
            BaseVarType finalType = BaseVarType.valueOf(Math.max(lhsType.getValue(), rhsType.getValue()));

            BaseVar lhsVar = parseTypedVar(lhsStr, finalType, true);
            BaseVar rhsVar = parseTypedVar(rhsStr, finalType, true);
            // 任一操作数为组时不予解析
            if (lhsVar != null && rhsVar != null) {
                // A side that is a parenthesised group parses to a group variable, so the pair is
                // refused and null is returned.
                if (!VarHelper.isRolePropertyGroupVar(lhsVar) && !VarHelper.isRolePropertyGroupVar(rhsVar)) {
                    result = new BaseVar[]{
                            lhsVar,
                            rhsVar
                    };
                }
            }
        }
        return result;
    }

    /**
     * 推断描述字符串对应的变量类型
     *
     * @param varText 变量描述文本
     * @return 推断出的类型，无法推断时为 {@link BaseVarType#Void}
     */
    protected static BaseVarType inferType(String varText) {
        // Any single word other than true or false is assumed Int, so "abc" infers Int and would
        // later parse as the number 0.
        BaseVarType result;
        if (TextUtils.isEmpty(varText)) {
            result = BaseVarType.Void;
        } else {
            // Same trailing-dot padding as in parseTypedVar, so both methods see the same
            // segments.
            if (varText.endsWith(".")) {
                varText += " ";
            }
            String[] seg = varText.split("\\.");
            if (seg.length == 1) {
                BaseVarType type;
                if ((isBooleanLiteral(seg[0]))) {
                    type = BaseVarType.Boolean;
                } else {
                    type = BaseVarType.Int;
                }
                result = type;
            } else if (seg.length == 2) {
                BaseVarType type;
                String firstSeg = seg[0];
                Matcher matcher = groupPattern.matcher(firstSeg);
                if (matcher.matches()) {
                    // A group is typed by its first listed role only; "(hero,mage).hp" takes the
                    // type of hero.hp.
                    type = lookupPropertyType(matcher.group(1).split(",")[0], seg[1]);
                } else {
                    if ("ACHI".equals(firstSeg)) {
                        type = isAchievement(seg[1]) ? BaseVarType.Boolean : BaseVarType.Void;
                    } else {
                        type = lookupPropertyType(firstSeg, seg[1]);
                    }
                }
                result = type;
            } else {
                // Three or more segments, such as "a.b.c", cannot be typed and give Void.
                result = BaseVarType.Void;
            }
        }
        return result;
    }

    /**
     * 查找对应角色id对应属性的类型
     *
     * @param roleID     role id
     * @param nameOrId   属性名或ID
     * @return 属性对应的变量类型，{@code string} 为 String，{@code int} 为 Int，其余为 Void
     */
    protected static BaseVarType lookupPropertyType(String roleID, String nameOrId) {
        // Only the declared type strings "string" and "int" map to a type; any other declared
        // type, a missing role or an empty key gives Void.
        BaseVarType varRegType;
        if (TextUtils.isEmpty(roleID) || TextUtils.isEmpty(nameOrId)) {
            varRegType = BaseVarType.Void;
        } else {
            RoleModel role = getRolesRuntime().findRole(roleID);
            if (role != null) {
                String type = role.getPropertyTypeByNameOrID(nameOrId);
                varRegType = BaseVarType.Void;
                if ("string".equals(type)) {
                    varRegType = BaseVarType.String;
                } else if ("int".equals(type)) {
                    varRegType = BaseVarType.Int;
                }
            } else {
                varRegType = BaseVarType.Void;
            }
        }
        return varRegType;
    }

    /**
     * 根据变量解释字符串，解释出对应的字符串 对应的变量有： </br>
     * <li>{@link StringLiteralVar 字符串}</li>
     * <li>{@link RolePropertyVar 角色的字符串值属性}</li>
     *
     * @param pureStrVar 解释字符串
     * @return 对应的字符串，无法解释时为 {@code null}
     */
    public static String resolveString(BaseVar pureStrVar) {
        // A role property resolves only if declared "string"; any other variable kind, including
        // null, gives null.
        String result;
        if (VarHelper.isRolePropertyVar(pureStrVar)) {
            RolePropertyVar rolePropertyVar = (RolePropertyVar) pureStrVar;
            result = lookupStringProperty(rolePropertyVar.getRoleID(), rolePropertyVar.getPropertyNameOrID());
        } else if (VarHelper.isStringLiteralVar(pureStrVar)) {
            result = ((StringLiteralVar) pureStrVar).getStringValue();
        } else {
            result = null;
        }
        return result;
    }

    /**
     * Mirrors lookupIntProperty for strings, returning null instead of the NaN marker on any miss.
     */
    protected static String lookupStringProperty(String roleID, String propNameOrID) {
        String val = null;
        if (!TextUtils.isEmpty(roleID) && !TextUtils.isEmpty(propNameOrID)) {
            RoleModel role = getRolesRuntime().findRole(roleID);
            if (role != null) {
                String type = role.getPropertyTypeByNameOrID(propNameOrID);
                if ("string".equals(type)) {
                    val = role.getStringValueForPropertyByNameOrID(propNameOrID);
                }
            }
        }
        return val;
    }

    /**
     * 根据变量解释字符串，解释出对应的布尔解释 对应的变量有： </br>
     * <li>{@link BooleanVar 布尔变量} 直接取布尔验证</li>
     * <li>{@link AchievementVar 成就变量} 根据成就完成情况，取该成就是否被完成</li>
     *
     * @param boolVar 布尔变量
     * @return bool值
     */
    public static boolean resolveBoolean(BaseVar boolVar) {
        // Null, non-boolean variables and achievements the tracker cannot find all resolve to
        // false.
        boolean result = false;
        if (boolVar != null) {
            if (VarHelper.isBooleanVar(boolVar) || VarHelper.isAchievementVar(boolVar)) {
                if (VarHelper.isBooleanVar(boolVar)) {
                    result = ((BooleanVar) boolVar).isValue();
                } else {
                    // Achievement variables are looked up again at resolve time, so the result
                    // follows the tracker's current obtained state rather than the state at parse
                    // time.
                    String achievementID = ((AchievementVar) boolVar).getNameOrId();
                    AchievementModel achievement = getAchievementRuntime().findAchievement(achievementID);
                    if (achievement != null) {
                        result = achievement.isObtained();
                    }
                }
            }
        }
        return result;
    }

    /**
     * Shared by resolveBoolean and isAchievement; a session without a tracker makes both throw
     * IllegalStateException.
     */
    private static AchievementTracker getAchievementRuntime() {
        AchievementTracker achievementTracker = GameSession.getInstance().getAchievementTracker();
        if (achievementTracker == null) {
            throw new IllegalStateException("The AchievementRuntime is null unexpectedly");
        }
        return achievementTracker;
    }

    /**
     * The empty check comes first so that an empty key never reaches the tracker.
     */
    protected static boolean isAchievement(String nameOrId) {
        return !TextUtils.isEmpty(nameOrId)
                && getAchievementRuntime().findAchievement(nameOrId) != null;
    }

    /**
     * The match is exact and case-sensitive, so "True" or " true" are not boolean literals.
     */
    private static boolean isBooleanLiteral(String str) {
        return "true".equals(str)
                || "false".equals(str);
    }
}
