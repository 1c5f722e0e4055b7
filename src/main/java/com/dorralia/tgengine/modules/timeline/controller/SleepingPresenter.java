package com.dorralia.tgengine.modules.timeline.controller;

import com.dorralia.tgengine.image.SkinManager;
import com.dorralia.tgengine.modules.timeline.model.pojo.TimelineSleepingItem;

/**
 * Supplies a sleeping line in the sleep skin; its alarm, not the view, wakes the story
 */
public class SleepingPresenter {

    private final TimelineSleepingItem item;

    SleepingPresenter(TimelineSleepingItem item) {
        this.item = item;
    }

    public AnimatingItemData getData() {
        SkinManager skin = SkinManager.getInstance();
        return new AnimatingItemData(item.getContent(), skin.getSleepTextSize(), skin.getSleepTextColor(),
                skin.getSleepDrawable());
    }
}
