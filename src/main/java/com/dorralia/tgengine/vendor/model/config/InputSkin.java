/*
 * Extends TextSkin, so one input_skin JSON object carries the inherited background, text_color and
 * text_size keys plus its own tips_text_color and tips_text_size.
 */
package com.dorralia.tgengine.vendor.model.config;

import com.google.gson.annotations.SerializedName;

/**
 * 输入状态界面配色
 */
public class InputSkin extends TextSkin {
    @SerializedName("tips_text_color")
    private String mTipsTextColor;
    /**
     * If tips_text_size is absent, this stays 0, the Java int default.
     */
    @SerializedName("tips_text_size")
    private int mTipsTextSize;

    public InputSkin() {
        super();
    }

    public String getTipsTextColor() {
        return mTipsTextColor;
    }

    public int getTipsTextSize() {
        return mTipsTextSize;
    }

    public void setTipsTextColor(String tipsTextColor) {
        mTipsTextColor = tipsTextColor;
    }

    public void setTipsTextSize(int tipsTextSize) {
        mTipsTextSize = tipsTextSize;
    }
}
