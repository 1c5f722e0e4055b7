/*
 * Gson target for a version info response, whose JSON "result" object is read as a single
 * GameModel.
 */
package com.dorralia.tdgame.model;

import com.google.gson.annotations.SerializedName;
import com.dorralia.tgengine.vendor.model.dsl.GameModel;

public class VersionInfoEvent {
    @SerializedName("result")
    private GameModel result;

    public GameModel getResult() {
        return result;
    }
}
