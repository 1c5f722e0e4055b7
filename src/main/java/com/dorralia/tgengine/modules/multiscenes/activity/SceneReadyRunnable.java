/*
 * Wraps a navigator action so it can be handed off as a Runnable; each run calls advance on that
 * action once.
 */
package com.dorralia.tgengine.modules.multiscenes.activity;

import com.dorralia.tgengine.modules.multiscenes.navigation.NavigatorAction;

class SceneReadyRunnable implements Runnable {
    final MultiSceneActivity activity;
    final NavigatorAction action;

    SceneReadyRunnable(MultiSceneActivity activity, NavigatorAction action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void run() {
        action.advance();
    }
}
