package com.dorralia.tgengine.vendor.model;

/**
 * 保留字
 */
public class ReservedWord {
    /* 结局场景ID */
    public static final String RESERVED_ENDINGSCENEID = "END";
    /* 成就 */
    public static final String RESERVED_ACHIEVEMENT = "ACHI";
    /* 玩家的角色名称预留字段 */
    public static final String RESERVED_ROLEMAIN = "RMAIN";
    /* 玩家角色名称为空 */
    public static final String RESERVED_ROLEEMPTY = "RNULL";
    /* 用户输入 EVENT变量*/
    public static final String RESERVED_USER_INPUT = "USER_INPUT";

    /*************** 空值预留字段 ***************/
    public static final int RESERVED_NAN = -456654;
}
