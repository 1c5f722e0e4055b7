/*
 * Holds a button's look for four states (default, selected, disable and highlight), with one image
 * name and one text color per state, plus one text size shared by all states. Gson fills each
 * field from its key. The image keys are the bare state names, while the color keys add a
 * text_color prefix, and the default state's color sits under plain text_color.
 */
package com.dorralia.tgengine.vendor.model.config;

import com.google.gson.annotations.SerializedName;

/**
 * 选项按钮配色
 */
public class OptionSkin {
    /**
     * Each state whose key is absent stays null. This class never falls back to the default image
     * in that case.
     */
    @SerializedName("default")
    private String mDefaultImg;
    @SerializedName("selected")
    private String mSelectedImg;
    @SerializedName("disable")
    private String mDisableImg;
    @SerializedName("highlight")
    private String mHighlightImg;
    /**
     * Each text color pairs with the image above that has the same state name.
     */
    @SerializedName("text_color")
    private String mTextColor;
    @SerializedName("text_color_selected")
    private String mTextColorSelected;
    @SerializedName("text_color_disable")
    private String mTextColorDisable;
    @SerializedName("text_color_highlight")
    private String mTextColorHighlight;
    /**
     * One size for all four states, left at 0 when text_size is missing.
     */
    @SerializedName("text_size")
    private int mTextSize;

    public OptionSkin() {
        super();
    }

    public String getDefaultImg() {
        return mDefaultImg;
    }

    public String getDisableImg() {
        return mDisableImg;
    }

    public String getHighlightImg() {
        return mHighlightImg;
    }

    public String getSelectedImg() {
        return mSelectedImg;
    }

    public String getTextColor() {
        return mTextColor;
    }

    public String getTextColorDisable() {
        return mTextColorDisable;
    }

    public String getTextColorHighlight() {
        return mTextColorHighlight;
    }

    public String getTextColorSelected() {
        return mTextColorSelected;
    }

    public int getTextSize() {
        return mTextSize;
    }

    public void setDefaultImg(String defaultImg) {
        mDefaultImg = defaultImg;
    }

    public void setDisableImg(String disableImg) {
        mDisableImg = disableImg;
    }

    public void setHighlightImg(String highlightImg) {
        mHighlightImg = highlightImg;
    }

    public void setSelectedImg(String selectedImg) {
        mSelectedImg = selectedImg;
    }

    public void setTextColor(String textColor) {
        mTextColor = textColor;
    }

    public void setTextColorDisable(String textColorDisable) {
        mTextColorDisable = textColorDisable;
    }

    public void setTextColorHighlight(String textColorHighlight) {
        mTextColorHighlight = textColorHighlight;
    }

    public void setTextColorSelected(String textColorSelected) {
        mTextColorSelected = textColorSelected;
    }

    public void setTextSize(int textSize) {
        mTextSize = textSize;
    }
}
