/*
 * Gson target for a resource update response, mapping the JSON "result" object to a
 * ResourceUpdateInfo.
 */
package com.dorralia.tdgame.model;

import com.google.gson.annotations.SerializedName;

public class ResourceUpdateEvent {
    @SerializedName("result")
    private ResourceUpdateInfo result;

    public ResourceUpdateInfo getResult() {
        return result;
    }
}
