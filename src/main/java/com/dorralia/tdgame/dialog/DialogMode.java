package com.dorralia.tdgame.dialog;

/**
 * 点击存档或读档后，分类处理
 */

public enum DialogMode {
    /**
     * 读档（在当前游戏内载入）
     */
    READ,
    /**
     * 读档（打开游戏界面载入）
     */
    READ_WITHOUT_FRAGMENT,
    /**
     * 存档
     */
    STORE
}
