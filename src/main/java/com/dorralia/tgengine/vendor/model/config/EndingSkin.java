/*
 * Holds three text styles, each a TextSkin, which Gson fills from the header_bottom, header_top
 * and content keys of one JSON object. A key missing from the JSON leaves its field null, so
 * callers of these getters must handle null.
 */
package com.dorralia.tgengine.vendor.model.config;

import com.google.gson.annotations.SerializedName;

/**
 * 结局配色
 */
public class EndingSkin {
    /**
     * Field order differs from the getter order, but Gson matches each field by its key name, not
     * by its position.
     */
    @SerializedName("header_bottom")
    private TextSkin mHeaderBottomSkin;
    @SerializedName("header_top")
    private TextSkin mHeaderTopSkin;
    @SerializedName("content")
    private TextSkin mContentSkin;

    public EndingSkin() {
        super();
    }

    public TextSkin getContentSkin() {
        return mContentSkin;
    }

    public TextSkin getHeaderBottomSkin() {
        return mHeaderBottomSkin;
    }

    public TextSkin getHeaderTopSkin() {
        return mHeaderTopSkin;
    }

    public void setContentSkin(TextSkin contentSkin) {
        mContentSkin = contentSkin;
    }

    public void setHeaderBottomSkin(TextSkin headerBottomSkin) {
        mHeaderBottomSkin = headerBottomSkin;
    }

    public void setHeaderTopSkin(TextSkin headerTopSkin) {
        mHeaderTopSkin = headerTopSkin;
    }
}
