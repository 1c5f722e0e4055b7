/*
 * Groups CaseModel branches under the cases key together with an is_random flag. getCaseSize
 * reports how many branches there are, even when the list was never set.
 */
package com.dorralia.tgengine.vendor.model.dsl;

import com.google.gson.annotations.SerializedName;
import com.dorralia.tgengine.vendor.model.BaseModel;

import java.util.List;

/**
 * 该类用于表示条件分支类型
 */
@SuppressWarnings("unused")
public class ConditionModel implements BaseModel {
    /**
     * This field has no m prefix, so its accessors are isRandom and setRandom. It is false when
     * the key is absent.
     */
    @SerializedName("is_random")
    private boolean isRandom;
    @SerializedName("cases")
    private List<CaseModel> mCases;

    public ConditionModel() {
    }

    /**
     * 获取条件分支的个数
     *
     * @return int 存在个数
     */
    public int getCaseSize() {
        // A missing cases key leaves mCases null, so this returns 0 instead of throwing. An empty
        // JSON array also gives 0.
        return mCases != null ? mCases.size() : 0;
    }

    public List<CaseModel> getCases() {
        return mCases;
    }

    public boolean isRandom() {
        return isRandom;
    }

    public void setCases(List<CaseModel> cases) {
        mCases = cases;
    }

    public void setRandom(boolean random) {
        isRandom = random;
    }
}
