/*
 * Screens player input for reserved tokens and injects accepted input into a game expression,
 * which then runs as a single event through ActionExecutor. submitUserInput does not call
 * hasNoOperatorTokens itself, so callers must screen input separately.
 */
package com.dorralia.tgengine.vendor.rules;

import android.text.TextUtils;

import com.dorralia.tgengine.vendor.model.dsl.EventModel;

import java.util.Arrays;
import java.util.List;

public class UserInputHandler {

    /**
     * Matching is a case-sensitive substring test, so "avoid" is rejected (contains "void") while
     * "Void" passes; the duplicate "string" only repeats a check.
     */
    private static final List<String> reservedTokens = Arrays.asList(
            // 空格
            " ",
            // 点号
            ".",
            // 一切的逻辑运算符
            "=", "+", "-", "*", "/", "%", "<", "!", ">", "&", "|",
            // 括号
            "(", ")",
            // $符，即特殊变量，一切特殊变量的 token 都会是这个符号做开始
            "$",
            // 占位符左右大括号、中括号
            "{", "}", "[", "]",
            // 当前主控角色 RMAIN
            "RMAIN",
            // 用户输入占位符
            "USER_INPUT",
            // 表征一个空的角色（保留的角色）
            "RNULL",
            // 终止标识
            "END",
            // 一些基础的关键词
            "void", "int", "string", "string", "object");

    /**
     * Null or empty input does nothing, while a null expression throws on trim.
     */
    public static void submitUserInput(String expression, String userInput) {
        if (!TextUtils.isEmpty(userInput)) {
            // Stripping spaces lets "@_@ = @_@USER_INPUT" match; input "abc" yields "@_@=@_@abc",
            // and every USER_INPUT occurrence is replaced.
            expression = expression.trim().replace(" ", "");
            if (expression.endsWith(
                    String.format("%s=%s%s", "@_@", "@_@", "USER_INPUT"))) {

                String ultimateAction = expression
                        .replace("USER_INPUT", userInput);

                EventModel eventModel = new EventModel();
                eventModel.setObjectID("E001");
                eventModel.setAction(ultimateAction);
                ActionExecutor.executeEvents(Arrays.asList(eventModel));
            }
        }
    }

    // 在用户有输入的时候进行检查，确保用户没有输入关键字、关键词、特殊符号等等
    public static boolean hasNoOperatorTokens(String userInput) {
        // Null or empty input returns false, so a true result also means the input is non-empty.
        if (!TextUtils.isEmpty(userInput)) {
            // 只要命中表达式中的一个 token 就认为是非法的
            for (String token : reservedTokens) {
                if (userInput.contains(token)) {
                    return false;
                }
            }

            return true;
        }

        return false;
    }
}
