/*
 * A keyboard input step, holding a tips string, an action string and the scene id under the goto
 * key.
 */
package com.dorralia.tgengine.vendor.model.dsl;

import com.google.gson.annotations.SerializedName;
import com.dorralia.tgengine.vendor.model.BaseModel;

/**
 * 用户键盘输入模式
 */
@SuppressWarnings("unused")
public class InputModel implements BaseModel {
    @SerializedName("goto")
    private String mNextSceneID;
    @SerializedName("tips")
    private String mTips;
    /**
     * Unlike the other fields, this one has no m prefix. The parameter of setAction shadows it, so
     * the setter must assign through this.action, or the assignment would only change the
     * parameter.
     */
    @SerializedName("action")
    private String action;

    public InputModel() {
    }

    public String getAction() {
        return action;
    }

    public String getNextSceneID() {
        return mNextSceneID;
    }

    public String getTips() {
        return mTips;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setNextSceneID(String nextSceneID) {
        this.mNextSceneID = nextSceneID;
    }

    public void setTips(String tips) {
        this.mTips = tips;
    }
}
