package com.dorralia.tgengine.modules.timeline.controller;

/**
 * After the "game finish" line: goes to the scene the last scene leads to, the end, which shows the game-over banner
 */
class DelayedActionRunnable implements Runnable {

    private final TimelineController controller;

    DelayedActionRunnable(TimelineController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.changeScene(controller.scenesRuntime.findScene(controller.scenesRuntime.getCurrentScene().getScenario().getNextSceneID()));
    }
}
