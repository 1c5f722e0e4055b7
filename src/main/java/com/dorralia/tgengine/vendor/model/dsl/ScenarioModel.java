/*
 * Holds a scenario read by Gson: a list of dialogs under "dialogs" and, under "goto", the id of
 * the scene to move to.
 */
package com.dorralia.tgengine.vendor.model.dsl;

import com.google.gson.annotations.SerializedName;
import com.dorralia.tgengine.vendor.model.BaseModel;

import java.util.List;

public class ScenarioModel implements BaseModel {
    @SerializedName("dialogs")
    private List<DialogModel> mDialogs;

    @SerializedName("goto")
    private String mNextSceneID;

    /**
     * Gives 0 when the dialog list is null, so counting does not throw when the "dialogs" key was
     * absent, though getDialogs() still returns null in that case.
     */
    public int getDialogSize() {
        return mDialogs != null ? mDialogs.size() : 0;
    }

    public List<DialogModel> getDialogs() {
        return mDialogs;
    }

    public String getNextSceneID() {
        return mNextSceneID;
    }

    public void setDialogs(List<DialogModel> dialogs) {
        mDialogs = dialogs;
    }

    public void setNextSceneID(String nextSceneID) {
        mNextSceneID = nextSceneID;
    }
}
