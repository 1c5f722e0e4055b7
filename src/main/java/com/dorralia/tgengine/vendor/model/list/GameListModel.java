/*
 * Gson-mapped wrapper whose games JSON array is read into a list of GameModel entries.
 */
package com.dorralia.tgengine.vendor.model.list;

import com.google.gson.annotations.SerializedName;
import com.dorralia.tgengine.vendor.model.dsl.GameModel;

import java.util.List;

public class GameListModel {
    /**
     * The annotation maps the JSON key games onto the m-prefixed field name.
     */
    @SerializedName("games")
    private List<GameModel> mGames;

    public List<GameModel> getGames() {
        return mGames;
    }

    public void setGames(List<GameModel> mGames) {
        this.mGames = mGames;
    }
}
