package com.dorralia.tgengine.modules.timeline.controller;

import android.graphics.drawable.Drawable;

import com.dorralia.tgengine.image.SkinManager;
import com.dorralia.tgengine.modules.timeline.model.pojo.TimelineHeaderItem;
import com.dorralia.tgengine.vendor.manager.GameSession;

/**
 * Supplies the title row: the header's text over the header image of the game's theme
 */
public class HeaderPresenter {

    private final TimelineHeaderItem item;

    HeaderPresenter(TimelineHeaderItem item) {
        this.item = item;
    }

    public String getTitle() {
        return item.getContent();
    }

    public Drawable getBackground() {
        return SkinManager.getInstance().getHeaderDrawable(GameSession.getInstance().getCurrentGame().getTheme());
    }
}
