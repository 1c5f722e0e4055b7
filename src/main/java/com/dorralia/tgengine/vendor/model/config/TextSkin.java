/*
 * Basic text style, used for each part of EndingSkin and extended by InputSkin. It holds a
 * background image name, a text color string and an int size, all set by Gson from JSON keys.
 */
package com.dorralia.tgengine.vendor.model.config;

import com.google.gson.annotations.SerializedName;

/**
 * 用于设置文本可视化内容
 */
public class TextSkin {
    @SerializedName("background")
    private String mBackgroundImg;
    @SerializedName("text_color")
    private String mTextColor;
    /**
     * Stays 0 when text_size is absent from the JSON.
     */
    @SerializedName("text_size")
    private int mTextSize;

    public TextSkin() {
        super();
    }

    public String getBackgroundImg() {
        return mBackgroundImg;
    }

    public String getTextColor() {
        return mTextColor;
    }

    public int getTextSize() {
        return mTextSize;
    }

    public void setBackgroundImg(String backgroundImg) {
        mBackgroundImg = backgroundImg;
    }

    public void setTextColor(String textColor) {
        mTextColor = textColor;
    }

    public void setTextSize(int textSize) {
        mTextSize = textSize;
    }
}
