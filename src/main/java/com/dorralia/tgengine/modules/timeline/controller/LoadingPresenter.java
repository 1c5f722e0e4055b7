package com.dorralia.tgengine.modules.timeline.controller;

import com.dorralia.tgengine.modules.timeline.model.pojo.TimelineLoadingItem;

/**
 * Supplies the loading row's wait and the listener that goes on after it
 */
public class LoadingPresenter {

    private final TimelineLoadingItem item;
    private final LoadingListener listener;

    LoadingPresenter(TimelineLoadingItem item, LoadingListener listener) {
        this.item = item;
        this.listener = listener;
    }

    public LoadingItemData getData() {
        return new LoadingItemData(item.getLoadingDurationInSec(), listener);
    }
}
