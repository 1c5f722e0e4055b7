package com.dorralia.tgengine.vendor.model.config;

/**
 * 交互式对话播放界面配色
 */
public class DialogSkin extends TextSkin {
}
