package com.dorralia.tgengine.modules.timeline.controller;

import com.dorralia.tgengine.modules.timeline.model.pojo.TimelineOptionsItem;

/**
 * Supplies a question's answers, the one chosen, and the listener that runs the choice
 */
public class OptionsPresenter {

    private final TimelineOptionsItem item;
    private final OptionsListener listener;

    OptionsPresenter(TimelineOptionsItem item, OptionsListener listener) {
        this.item = item;
        this.listener = listener;
    }

    public QaItemData getData() {
        return new QaItemData(item.getAllOptions(), item.getSelectedOptionIndex(), listener);
    }
}
