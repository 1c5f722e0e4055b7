/*
 * Carries one achievement as read from JSON: id, name and description, image names for the banner,
 * dialog and detail views, an obtained flag, a when number and an expression string under the if
 * key. The class does not evaluate the expression or change obtained by itself, since both are
 * plain fields with setters. There is no explicit constructor, so Gson and callers use the
 * implicit no-argument one.
 */
package com.dorralia.tgengine.vendor.model.dsl;

import com.google.gson.annotations.SerializedName;

/**
 * 该类用于表示广义游戏成就
 */
@SuppressWarnings("all")
public class AchievementModel {
    @SerializedName("id")
    private String mId;
    @SerializedName("name")
    private String mName;
    @SerializedName("desc")
    private String mDescription;
    @SerializedName("img_banner")
    private String mBannerImg;
    @SerializedName("img_dialog")
    private String mDialogImg;
    @SerializedName("img_detail")
    private String mDetailImg;
    /**
     * False when the obtained key is absent.
     */
    @SerializedName("obtained")
    private boolean mObtained;
    /**
     * A long read from the when key, 0 when absent. This class gives the number no unit or
     * meaning.
     */
    @SerializedName("when")
    private long mWhen;
    /**
     * The field name differs from its key because if is a Java keyword and cannot name a field.
     * getCaseExpression returns the raw string, with no parsing.
     */
    @SerializedName("if")
    private String mCaseExpression;

    public String getBannerImg() {
        return mBannerImg;
    }

    public String getCaseExpression() {
        return mCaseExpression;
    }

    public String getDescription() {
        return mDescription;
    }

    public String getDetailImg() {
        return mDetailImg;
    }

    public String getDialogImg() {
        return mDialogImg;
    }

    public String getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public long getWhen() {
        return mWhen;
    }

    public boolean isObtained() {
        return mObtained;
    }

    public void setBannerImg(String bannerImg) {
        mBannerImg = bannerImg;
    }

    public void setCaseExpression(String caseExpression) {
        mCaseExpression = caseExpression;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public void setDetailImg(String detailImg) {
        mDetailImg = detailImg;
    }

    public void setDialogImg(String dialogImg) {
        mDialogImg = dialogImg;
    }

    public void setId(String id) {
        mId = id;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setObtained(boolean obtained) {
        mObtained = obtained;
    }

    public void setWhen(long when) {
        mWhen = when;
    }
}
