/*
 * Gson-mapped wrapper whose scenes array deserializes into a list of SceneModel entries.
 */
package com.dorralia.tgengine.vendor.model.list;

import com.google.gson.annotations.SerializedName;
import com.dorralia.tgengine.vendor.model.dsl.SceneModel;

import java.util.List;

public class SceneListModel {
    @SerializedName("scenes")
    private List<SceneModel> mScenes;

    public List<SceneModel> getScenes() {
        return mScenes;
    }

    /**
     * Replaces the list reference as given, without copying it; null is accepted.
     */
    public void setScenes(List<SceneModel> mScenes) {
        this.mScenes = mScenes;
    }
}
