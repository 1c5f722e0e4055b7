/*
 * Holds a question for Gson: the dialog that asks it, under "ask", and the list of possible
 * answers, under "answers".
 */
package com.dorralia.tgengine.vendor.model.dsl;

import com.google.gson.annotations.SerializedName;
import com.dorralia.tgengine.vendor.model.BaseModel;

import java.util.List;

public class QuestionModel implements BaseModel {
    @SerializedName("ask")
    private DialogModel mAskingDialog;

    @SerializedName("answers")
    private List<AnswerModel> mAnswers;

    /**
     * Returns 0 rather than throwing when "answers" was absent and the list is null, so callers
     * can loop up to this count without a null check. An empty list also gives 0.
     */
    public int getAnswerSize() {
        return mAnswers != null ? mAnswers.size() : 0;
    }

    public List<AnswerModel> getAnswers() {
        return mAnswers;
    }

    public DialogModel getAskingDialog() {
        return mAskingDialog;
    }

    public void setAnswers(List<AnswerModel> answers) {
        mAnswers = answers;
    }

    public void setAskingDialog(DialogModel askingDialog) {
        mAskingDialog = askingDialog;
    }
}
