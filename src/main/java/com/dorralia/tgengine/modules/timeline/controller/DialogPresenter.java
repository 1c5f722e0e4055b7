/*
 * Builds the row data for one dialog item from its content and the current dialog skin, fresh on
 * each getData call.
 */
package com.dorralia.tgengine.modules.timeline.controller;

import com.dorralia.tgengine.image.SkinManager;
import com.dorralia.tgengine.modules.timeline.model.pojo.TimelineDialogItem;

/**
 * Supplies a plain line in the dialog skin
 */
public class DialogPresenter {

    private final TimelineDialogItem item;

    DialogPresenter(TimelineDialogItem item) {
        this.item = item;
    }

    public TextItemData getData() {
        SkinManager skin = SkinManager.getInstance();
        // Colour is passed before size here, the reverse of the order used for AnimatingItemData.
        return new TextItemData(item.getContent(), skin.getDialogTextColor(), skin.getDialogTextSize(),
                skin.getDialogDrawable());
    }
}
