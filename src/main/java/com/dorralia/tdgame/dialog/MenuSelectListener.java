package com.dorralia.tdgame.dialog;

/**
 * 菜单选项监听器
 */
public interface MenuSelectListener {
    /**
     * 选项点击时
     *
     * @param action 选项点击的动作
     */
    void onSelect(MenuAction action);
}
