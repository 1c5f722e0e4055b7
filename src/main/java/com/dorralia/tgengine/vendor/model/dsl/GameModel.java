/*
 * Metadata for one game as read from JSON. It covers the id, name and description, category, three
 * enum settings (play mode, display type and theme), status and build numbers, a version string, a
 * resource version code, cover and screenshot image names, tags, a resource download URL string
 * and a nested AuthorModel. Gson maps each key through SerializedName and falls back to the
 * implicit no-argument constructor. The enum and Date fields depend on Gson's own handling of
 * those types. An unparseable updated value makes deserialization throw, while an unknown enum
 * name leaves its field null.
 */
package com.dorralia.tgengine.vendor.model.dsl;

import com.google.gson.annotations.SerializedName;
import com.dorralia.tgengine.vendor.model.BaseModel;
import com.dorralia.tgengine.vendor.model.enumerator.GameDisplayType;
import com.dorralia.tgengine.vendor.model.enumerator.GamePlayMode;
import com.dorralia.tgengine.vendor.model.enumerator.GameTheme;

import java.util.Date;
import java.util.List;

/**
 * 该类用于表示游戏信息
 */
@SuppressWarnings("unused")
public class GameModel implements BaseModel {
    @SerializedName("id")
    private String mObjectId;
    /**
     * getUpdateAt and setUpdateAt pass the same mutable Date object back and forth, so a change
     * made through either side is shared with this model.
     */
    @SerializedName("updated")
    private Date mUpdateAt;
    @SerializedName("name")
    private String mName;
    @SerializedName("description")
    private String mDesc;
    @SerializedName("category")
    private String mCategory;
    /**
     * These three enum fields can be null even when their keys are present, because Gson maps a
     * value it cannot match to any constant as null.
     */
    @SerializedName("play_mode")
    private GamePlayMode mPlayMode;
    @SerializedName("display_type")
    private GameDisplayType mDisplayType;
    @SerializedName("theme")
    private GameTheme mTheme;
    /**
     * Status is a bare int, and this class gives its values no meaning. A missing key gives 0.
     */
    @SerializedName("status")
    private int mStatus;
    /**
     * The build number and the version string are stored separately, and neither is derived from
     * the other.
     */
    @SerializedName("build")
    private int mBuild;
    @SerializedName("version")
    private String mVersion;
    /**
     * An int kept apart from build and version, stored with the resource URL below. It is 0 if the
     * key is absent.
     */
    @SerializedName("resource_version_code")
    private int mResourceVersionCode;
    @SerializedName("cover")
    private String mCover;
    /**
     * Screenshots and tags stay null, not empty, when their keys are absent. Their setters store
     * the list reference they are given.
     */
    @SerializedName("screenshots")
    private List<String> mScreenshots;
    @SerializedName("tags")
    private List<TagModel> mTags;
    /**
     * The resource URL is stored as an unparsed string and is not validated here.
     */
    @SerializedName("resource")
    private String mResourceDownloadURLString;
    /**
     * A nested AuthorModel built from the author object, or null if that key is missing.
     */
    @SerializedName("author")
    private AuthorModel mAuthor;

    public AuthorModel getAuthor() {
        return mAuthor;
    }

    public int getBuild() {
        return mBuild;
    }

    public String getCategory() {
        return mCategory;
    }

    public String getCover() {
        return mCover;
    }

    public String getDesc() {
        return mDesc;
    }

    public GameDisplayType getDisplayType() {
        return mDisplayType;
    }

    public String getName() {
        return mName;
    }

    public String getObjectId() {
        return mObjectId;
    }

    public GamePlayMode getPlayMode() {
        return mPlayMode;
    }

    public String getResourceDownloadURLString() {
        return mResourceDownloadURLString;
    }

    public int getResourceVersionCode() {
        return mResourceVersionCode;
    }

    public List<String> getScreenshots() {
        return mScreenshots;
    }

    public int getStatus() {
        return mStatus;
    }

    public List<TagModel> getTags() {
        return mTags;
    }

    public GameTheme getTheme() {
        return mTheme;
    }

    public Date getUpdateAt() {
        return mUpdateAt;
    }

    public String getVersion() {
        return mVersion;
    }

    public void setAuthor(AuthorModel author) {
        mAuthor = author;
    }

    public void setBuild(int build) {
        mBuild = build;
    }

    public void setCategory(String category) {
        mCategory = category;
    }

    public void setCover(String cover) {
        mCover = cover;
    }

    public void setDesc(String desc) {
        mDesc = desc;
    }

    public void setDisplayType(GameDisplayType displayType) {
        mDisplayType = displayType;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setObjectId(String objectId) {
        mObjectId = objectId;
    }

    public void setPlayMode(GamePlayMode playMode) {
        mPlayMode = playMode;
    }

    public void setResourceDownloadURLString(String resourceDownloadURLString) {
        mResourceDownloadURLString = resourceDownloadURLString;
    }

    public void setResourceVersionCode(int resourceVersionCode) {
        mResourceVersionCode = resourceVersionCode;
    }

    public void setScreenshots(List<String> screenshots) {
        mScreenshots = screenshots;
    }

    public void setStatus(int status) {
        mStatus = status;
    }

    public void setTags(List<TagModel> tags) {
        mTags = tags;
    }

    public void setTheme(GameTheme theme) {
        mTheme = theme;
    }

    public void setUpdateAt(Date updateAt) {
        mUpdateAt = updateAt;
    }

    public void setVersion(String version) {
        mVersion = version;
    }
}
