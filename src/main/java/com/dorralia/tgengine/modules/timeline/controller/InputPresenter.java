package com.dorralia.tgengine.modules.timeline.controller;

import com.dorralia.tgengine.image.SkinManager;
import com.dorralia.tgengine.modules.timeline.model.pojo.TimelineInputItem;

/**
 * Supplies a typed answer row in the input skin: editable until the answer is taken
 */
public class InputPresenter {

    private final TimelineInputItem item;

    InputPresenter(TimelineInputItem item) {
        this.item = item;
    }

    public InputItemData getData() {
        SkinManager skin = SkinManager.getInstance();
        return new InputItemData(item.getTips(), skin.getInputTipsTextColor(), skin.getInputTipsTextSize(),
                !item.isUserDidInput(), item.getContent(), skin.getInputTextSize(), skin.getInputTextColor(),
                skin.getInputBackgroundDrawable());
    }
}
