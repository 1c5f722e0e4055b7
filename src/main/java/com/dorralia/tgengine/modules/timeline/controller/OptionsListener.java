package com.dorralia.tgengine.modules.timeline.controller;

import com.dorralia.tgengine.modules.timeline.model.helper.TimelineItemHelper;
import com.dorralia.tgengine.modules.timeline.model.pojo.TimelineOptionsItem;
import com.dorralia.tgengine.modules.timeline.view.item.AnswerSelectListener;
import com.dorralia.tgengine.vendor.model.dsl.EventModel;
import com.dorralia.tgengine.vendor.model.dsl.GameModel;
import com.dorralia.tgengine.vendor.manager.GameSession;
import com.dorralia.tgengine.vendor.rules.ActionExecutor;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Takes the answer chosen on the question that waits at the end of the timeline: marks it selected and runs its
 * events, which end in {@link TimelineController#onUnlocked} going on; an answer with no events goes on at once.
 */
class OptionsListener implements AnswerSelectListener {

    private final String gameId;
    private final WeakReference<TimelineController> controllerRef;

    OptionsListener(String gameId, WeakReference<TimelineController> controllerRef) {
        this.gameId = gameId;
        this.controllerRef = controllerRef;
    }

    @Override
    public void onSelect(int selection) {
        TimelineController controller = controllerRef.get();
        GameModel game = GameSession.getInstance().getCurrentGame();
        if (controller == null || game == null || !game.getObjectId().equals(gameId)
                || !TimelineItemHelper.isOptionsItem(controller.getLastItem())) {
            return;
        }
        TimelineOptionsItem optionsItem = (TimelineOptionsItem) controller.getLastItem();
        optionsItem.setSelectedOptionIndex(selection);
        List<EventModel> events = optionsItem.getAllOptions().get(selection).getEvents();
        if (events == null || events.isEmpty()) {
            controller.resumeCurrentItem();
        } else {
            ActionExecutor.executeEvents(events);
        }
    }
}
