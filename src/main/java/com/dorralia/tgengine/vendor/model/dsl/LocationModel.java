/*
 * Holds one location record as Gson reads it from JSON, mapping keys such as "id",
 * "background_image" and the three "animation_*" keys onto private string fields. Each field has a
 * plain getter and setter with no checks, so any key missing from the JSON leaves its field null,
 * and the getter returns null.
 */
package com.dorralia.tgengine.vendor.model.dsl;

import com.google.gson.annotations.SerializedName;

public class LocationModel {
    /**
     * The annotation, not the Java field name, sets the JSON key, so renaming the field leaves
     * parsing unchanged, but changing the string does not.
     */
    @SerializedName("id")
    private String mObjectID;

    @SerializedName("name")
    private String mName;

    @SerializedName("background_image")
    private String mBackgroundImage;

    @SerializedName("background_music")
    private String mBackgroundMusic;

    /**
     * The three animation fields hold type names as raw strings, and nothing here checks them
     * against a known set, so callers must handle unknown or null values.
     */
    @SerializedName("animation_current")
    private String mCurrentAnimationType;

    @SerializedName("animation_appear")
    private String mAppearAnimationType;

    @SerializedName("animation_disappear")
    private String mDisappearAnimationType;

    public String getAppearAnimationType() {
        return mAppearAnimationType;
    }

    public String getBackgroundImage() {
        return mBackgroundImage;
    }

    public String getBackgroundMusic() {
        return mBackgroundMusic;
    }

    public String getCurrentAnimationType() {
        return mCurrentAnimationType;
    }

    public String getDisappearAnimationType() {
        return mDisappearAnimationType;
    }

    public String getName() {
        return mName;
    }

    public String getObjectID() {
        return mObjectID;
    }

    public void setAppearAnimationType(String appearAnimationType) {
        mAppearAnimationType = appearAnimationType;
    }

    public void setBackgroundImage(String backgroundImage) {
        mBackgroundImage = backgroundImage;
    }

    public void setBackgroundMusic(String backgroundMusic) {
        mBackgroundMusic = backgroundMusic;
    }

    public void setCurrentAnimationType(String currentAnimationType) {
        mCurrentAnimationType = currentAnimationType;
    }

    public void setDisappearAnimationType(String disappearAnimationType) {
        mDisappearAnimationType = disappearAnimationType;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setObjectID(String objectID) {
        mObjectID = objectID;
    }
}
