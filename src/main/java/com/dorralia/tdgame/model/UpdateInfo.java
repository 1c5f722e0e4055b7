package com.dorralia.tdgame.model;

import com.google.gson.annotations.SerializedName;

/** What the server tells of an update (app or game resources): where to download it, its note, its version code. */
public class UpdateInfo {
    @SerializedName("url")
    private String url;
    @SerializedName("message")
    private String message;
    @SerializedName("version_code")
    private int versionCode;

    public String getUrl() {
        return url;
    }

    public String getMessage() {
        return message;
    }

    public int getVersionCode() {
        return versionCode;
    }
}
