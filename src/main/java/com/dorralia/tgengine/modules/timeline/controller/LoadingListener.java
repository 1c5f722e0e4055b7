package com.dorralia.tgengine.modules.timeline.controller;

import com.dorralia.tgengine.modules.timeline.model.helper.TimelineItemHelper;
import com.dorralia.tgengine.modules.timeline.view.item.LoadingFinishCallback;
import com.dorralia.tgengine.vendor.manager.GameSession;
import com.dorralia.tgengine.vendor.model.dsl.GameModel;

import java.lang.ref.WeakReference;

/**
 * Goes on with the story when the loading row at the end of the timeline has waited its time
 * (once: a row bound again finds the loading row gone).
 */
class LoadingListener implements LoadingFinishCallback {

    private final String gameId;
    private final WeakReference<TimelineController> controllerRef;

    LoadingListener(String gameId, WeakReference<TimelineController> controllerRef) {
        this.gameId = gameId;
        this.controllerRef = controllerRef;
    }

    @Override
    public void onFinish() {
        TimelineController controller = controllerRef.get();
        GameModel game = GameSession.getInstance().getCurrentGame();
        if (controller != null && game != null && game.getObjectId().equals(gameId)
                && TimelineItemHelper.isLoadingItem(controller.getLastItem())) {
            controller.resumeCurrentItem();
        }
    }
}
