/*
 * Gson target for a game list response, whose JSON "result" array is mapped to a list of
 * GameModel; it is null when the key is missing.
 */
package com.dorralia.tdgame.model;

import com.google.gson.annotations.SerializedName;
import com.dorralia.tgengine.vendor.model.dsl.GameModel;

import java.util.List;

public class GameListResponse {
    @SerializedName("result")
    private List<GameModel> results;

    public List<GameModel> getResults() {
        return results;
    }
}
