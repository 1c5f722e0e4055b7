package com.dorralia.tgengine.vendor.model.config;

/**
 * 休眠界面配色
 */
public class SleepSkin extends TextSkin {
}
