/*
 * Describes the main screen's look as image names that Gson reads from JSON: a bottom layer, a top
 * layer, four corner images and an int blend_mode that picks how they combine. The class only
 * stores these values. It does not check that blend_mode equals one of its two constants, or that
 * the images a mode relies on are present.
 */
package com.dorralia.tgengine.vendor.model.config;

import com.google.gson.annotations.SerializedName;

/**
 * 游戏主界面配色
 */
public class MainSkin {
    // 由两层图片组合而成
    public final static int BLEND_MODE_ONLY_TWO_LAYER = 1;
    // 由两层图片与四个角落图片组成
    public final static int BLEND_MODE_TWO_LAYER_AND_CORNER = 2;

    @SerializedName("layer_bottom")
    private String mLayerBottomImg;
    @SerializedName("layer_top")
    private String mLayerTopImg;
    /**
     * A corner key missing from the JSON leaves its field null, which can happen when the mode
     * does not use corners.
     */
    @SerializedName("corner_top_left")
    private String mCornerTopLeftImg;
    @SerializedName("corner_top_right")
    private String mCornerTopRightImg;
    @SerializedName("corner_bottom_left")
    private String mCornerBottomLeftImg;
    @SerializedName("corner_bottom_right")
    private String mCornerBottomRightImg;
    /**
     * Compare this against the two constants above. A missing blend_mode key gives 0, which
     * matches neither 1 nor 2, so code that switches on this value meets a case that neither
     * constant covers.
     */
    @SerializedName("blend_mode")
    private int mBlendMode;

    public MainSkin() {
        super();
    }

    public int getBlendMode() {
        return mBlendMode;
    }

    public String getCornerBottomLeftImg() {
        return mCornerBottomLeftImg;
    }

    public String getCornerBottomRightImg() {
        return mCornerBottomRightImg;
    }

    public String getCornerTopLeftImg() {
        return mCornerTopLeftImg;
    }

    public String getCornerTopRightImg() {
        return mCornerTopRightImg;
    }

    public String getLayerBottomImg() {
        return mLayerBottomImg;
    }

    public String getLayerTopImg() {
        return mLayerTopImg;
    }

    public void setBlendMode(int blendMode) {
        mBlendMode = blendMode;
    }

    public void setCornerBottomLeftImg(String cornerBottomLeftImg) {
        mCornerBottomLeftImg = cornerBottomLeftImg;
    }

    public void setCornerBottomRightImg(String cornerBottomRightImg) {
        mCornerBottomRightImg = cornerBottomRightImg;
    }

    public void setCornerTopLeftImg(String cornerTopLeftImg) {
        mCornerTopLeftImg = cornerTopLeftImg;
    }

    public void setCornerTopRightImg(String cornerTopRightImg) {
        mCornerTopRightImg = cornerTopRightImg;
    }

    public void setLayerBottomImg(String layerBottomImg) {
        mLayerBottomImg = layerBottomImg;
    }

    public void setLayerTopImg(String layerTopImg) {
        mLayerTopImg = layerTopImg;
    }
}
