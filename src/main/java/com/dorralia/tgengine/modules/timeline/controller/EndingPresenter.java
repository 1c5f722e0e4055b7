package com.dorralia.tgengine.modules.timeline.controller;

import com.dorralia.tgengine.image.SkinManager;
import com.dorralia.tgengine.modules.timeline.model.pojo.TimelineEndingItem;

/**
 * Supplies the ending banner: its title in the header skin over its content in the content skin
 */
public class EndingPresenter {

    private final TimelineEndingItem item;

    EndingPresenter(TimelineEndingItem item) {
        this.item = item;
    }

    public EndingItemData getData() {
        SkinManager skin = SkinManager.getInstance();
        return new EndingItemData(item.getTitle(), item.getContent(), skin.getHeaderTopTextSize(),
                skin.getContentTextSize(), skin.getHeaderTopTextColor(), skin.getContentTextColor(),
                skin.getHeaderTopDrawable(), skin.getContentDrawable());
    }
}
