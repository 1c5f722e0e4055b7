package com.dorralia.tdgame.dialog;

/**
 * 菜单选项
 */
public enum MenuAction {
    /**
     * 存档
     */
    STORE,
    /**
     * 读档
     */
    READ,
    /**
     * 帮助
     */
    HELP,
    /**
     * 小贴士
     */
    TIP,
    /**
     * 退出
     */
    EXIT
}
