package com.dorralia.tgengine.modules.timeline.controller;

import com.dorralia.tgengine.modules.timeline.model.pojo.TimelineLoadingItem;

/**
 * Appends the loading row that waits {@code delay} seconds before the story goes on
 */
class PostNotifyRunnable implements Runnable {

    private final TimelineController controller;
    private final float delay;

    PostNotifyRunnable(TimelineController controller, float delay) {
        this.controller = controller;
        this.delay = delay;
    }

    @Override
    public void run() {
        controller.appendItem(TimelineLoadingItem.get(delay));
    }
}
