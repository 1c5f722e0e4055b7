/*
 * Bundles a question's answers, the index of the chosen one and the listener that OptionsPresenter
 * hands it. The option text skin is not stored here but read from SkinManager at each call.
 */
package com.dorralia.tgengine.modules.timeline.controller;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import com.dorralia.tgengine.image.SkinManager;
import com.dorralia.tgengine.modules.timeline.view.item.AnswerSelectListener;
import com.dorralia.tgengine.vendor.model.dsl.AnswerModel;

import java.util.List;

/**
 * A question's two answers as their view shows them
 */
public class QaItemData {

    private final List<AnswerModel> answers;
    /**
     * Read from the options item when the presenter builds this. OptionsListener writes the item's
     * index on selection, so a row bound again shows the new choice.
     */
    private final int selectedIndex;
    /**
     * The OptionsListener ignores a selection unless the options item is still last in the current
     * game's timeline.
     */
    private final AnswerSelectListener selectListener;

    QaItemData(List<AnswerModel> answers, int selectedIndex, AnswerSelectListener selectListener) {
        this.answers = answers;
        this.selectedIndex = selectedIndex;
        this.selectListener = selectListener;
    }

    public List<AnswerModel> getAnswers() {
        return answers;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public AnswerSelectListener getSelectListener() {
        return selectListener;
    }

    /**
     * A fresh color list is built by SkinManager on each call.
     */
    public ColorStateList getTextColor() {
        return SkinManager.getInstance().createOptionTextColorStateList();
    }

    public int getTextSize() {
        return SkinManager.getInstance().getOptionTextSize();
    }

    /**
     * @return a new state drawable on each call: each answer button gets its own
     */
    public Drawable getBackground() {
        return SkinManager.getInstance().createOptionStateDrawable();
    }
}
