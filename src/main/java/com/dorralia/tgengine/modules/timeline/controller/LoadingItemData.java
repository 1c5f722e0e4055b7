package com.dorralia.tgengine.modules.timeline.controller;

import com.dorralia.tgengine.modules.timeline.view.item.LoadingFinishCallback;

/**
 * The loading row between two lines: its wait in seconds and whom it tells when done
 */
public class LoadingItemData {

    private final float delay;
    private final LoadingFinishCallback finishCallback;

    LoadingItemData(float delay, LoadingFinishCallback finishCallback) {
        this.delay = delay;
        this.finishCallback = finishCallback;
    }

    public float getDelay() {
        return delay;
    }

    public LoadingFinishCallback getFinishCallback() {
        return finishCallback;
    }
}
