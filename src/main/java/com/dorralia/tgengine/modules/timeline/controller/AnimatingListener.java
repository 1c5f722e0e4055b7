package com.dorralia.tgengine.modules.timeline.controller;

import com.dorralia.tgengine.modules.timeline.model.helper.TimelineItemHelper;
import com.dorralia.tgengine.modules.timeline.model.pojo.TimelineAnimatingItem;
import com.dorralia.tgengine.modules.timeline.view.item.AnimationEndCallback;
import com.dorralia.tgengine.vendor.manager.GameSession;
import com.dorralia.tgengine.vendor.model.dsl.GameModel;
import com.dorralia.tgengine.vendor.model.dsl.SceneModel;

import java.lang.ref.WeakReference;

/**
 * When the animated line at the end of the timeline has counted down: marks it completed and goes on with its
 * scene from the next line.
 */
class AnimatingListener implements AnimationEndCallback {

    private final String gameId;
    private final WeakReference<TimelineController> controllerRef;

    AnimatingListener(String gameId, WeakReference<TimelineController> controllerRef) {
        this.gameId = gameId;
        this.controllerRef = controllerRef;
    }

    @Override
    public void onEnd() {
        TimelineController controller = controllerRef.get();
        GameModel game = GameSession.getInstance().getCurrentGame();
        if (controller == null || game == null || !game.getObjectId().equals(gameId)
                || !TimelineItemHelper.isAnimatingItem(controller.getLastItem())) {
            return;
        }
        TimelineAnimatingItem animatingItem = (TimelineAnimatingItem) controller.getLastItem();
        if (!animatingItem.isAnimationCompleted()) {
            animatingItem.setAnimationCompleted(true);
            SceneModel scene = controller.currentScene;
            controller.currentScene = null; // the same scene again: its dialog cursor goes on
            controller.changeScene(scene);
        }
    }
}
