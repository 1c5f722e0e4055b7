package com.dorralia.tgengine.vendor.model.config;

/**
 * 动画播放界面配色
 */
public class AnimateSkin extends TextSkin {
}
