package com.dorralia.tdgame.model;

import com.google.gson.annotations.SerializedName;

public class AppUpdateInfo {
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
