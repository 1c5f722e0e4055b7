/*
 * Describes one game as a Realm object. It holds scalar metadata (text, cover, version and build
 * numbers, mode and theme codes), a link to an author record, and two RealmLists for tags and
 * screenshots. It also keeps a download location string paired with a resource version code and an
 * update date. Getters and setters only read and write fields, so all checks and defaults come
 * from callers. For example, the int codes read 0 on a new, unset instance.
 */
package com.dorralia.tgengine.realm.model;

import io.realm.RealmList;
import io.realm.RealmObject;

import java.util.Date;

public class RLMGameModel extends RealmObject {

    private String objectID;
    private String name;
    private String desc;
    private String cover;
    /**
     * A link to a separate Realm object, not an embedded copy; it stays null until setAuthor is
     * called.
     */
    private RLMAuthorModel author;

    /**
     * The version string and the build number are independent fields; nothing here keeps them
     * consistent.
     */
    private String version;
    private int build;
    /**
     * The three int codes and the theme below carry no range check in this class.
     */
    private int playMode;
    private int displayType;

    private RealmList<RLMTagModel> tags;
    /**
     * Screenshot entries are held as RLMString objects rather than bare Java strings.
     */
    private RealmList<RLMString>   screenshots;
    /**
     * Null until set; no setter updates it on its own when other fields change.
     */
    private Date            updateAt;
    private String          resourceDownloadURLString;

    private int theme;
    /**
     * Stored next to resourceDownloadURLString but set separately, so callers must update both
     * together to keep them matched.
     */
    private int resourceVersionCode;

    public RLMAuthorModel getAuthor() {
        return author;
    }

    public int getBuild() {
        return build;
    }

    public String getCover() {
        return cover;
    }

    public String getDesc() {
        return desc;
    }

    public int getDisplayType() {
        return displayType;
    }

    public String getName() {
        return name;
    }

    public String getObjectID() {
        return objectID;
    }

    public int getPlayMode() {
        return playMode;
    }

    public String getResourceDownloadURLString() {
        return resourceDownloadURLString;
    }

    public int getResourceVersionCode() {
        return resourceVersionCode;
    }

    /**
     * Returns the stored list itself, so adding or removing entries through it changes this game's
     * screenshots.
     */
    public RealmList<RLMString> getScreenshots() {
        return screenshots;
    }

    public RealmList<RLMTagModel> getTags() {
        return tags;
    }

    public int getTheme() {
        return theme;
    }

    public Date getUpdateAt() {
        return updateAt;
    }

    public String getVersion() {
        return version;
    }

    public void setAuthor(RLMAuthorModel author) {
        this.author = author;
    }

    public void setBuild(int build) {
        this.build = build;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setObjectID(String objectID) {
        this.objectID = objectID;
    }

    public void setPlayMode(int playMode) {
        this.playMode = playMode;
    }

    public void setResourceDownloadURLString(String resourceDownloadURLString) {
        this.resourceDownloadURLString = resourceDownloadURLString;
    }

    public void setResourceVersionCode(int resourceVersionCode) {
        this.resourceVersionCode = resourceVersionCode;
    }

    /**
     * Replaces the whole list reference rather than merging with the entries already held.
     */
    public void setScreenshots(RealmList<RLMString> screenshots) {
        this.screenshots = screenshots;
    }

    public void setTags(RealmList<RLMTagModel> tags) {
        this.tags = tags;
    }

    public void setTheme(int theme) {
        this.theme = theme;
    }

    public void setUpdateAt(Date updateAt) {
        this.updateAt = updateAt;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
