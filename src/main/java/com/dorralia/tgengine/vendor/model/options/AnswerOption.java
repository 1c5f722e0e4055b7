/*
 * Wraps one answer model as a selectable option whose title is the answer's content.
 */
package com.dorralia.tgengine.vendor.model.options;

import com.dorralia.tgengine.vendor.model.dsl.AnswerModel;

public class AnswerOption extends OptionModel {
    private AnswerModel mCurrentAnswerModel;

    public AnswerOption(AnswerModel answerModel) {
        super();
        mCurrentAnswerModel = answerModel;
        // This reads the model at once, so a null answerModel throws NullPointerException here.
        setTitle(mCurrentAnswerModel.getContent());
    }

    public AnswerModel getCurrentAnswerModel() {
        return mCurrentAnswerModel;
    }
}
