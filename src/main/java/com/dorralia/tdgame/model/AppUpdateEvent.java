/*
 * Gson target for an app update response, whose JSON "result" object is mapped to an
 * AppUpdateInfo.
 */
package com.dorralia.tdgame.model;

import com.google.gson.annotations.SerializedName;

public class AppUpdateEvent {
    @SerializedName("result")
    private AppUpdateInfo result;

    public AppUpdateInfo getResult() {
        return result;
    }
}
