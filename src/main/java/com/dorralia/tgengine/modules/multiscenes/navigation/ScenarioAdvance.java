/*
 * Action handed to the dialog listener with the last dialog of a scenario. Its advance looks up
 * the scene named by the scenario's next scene ID through the session's SceneManager and enters it
 * on the navigator returned by getNavigator; it does nothing when that navigator or the manager is
 * null.
 */
package com.dorralia.tgengine.modules.multiscenes.navigation;

import com.dorralia.tgengine.vendor.manager.GameSession;
import com.dorralia.tgengine.vendor.manager.SceneManager;
import com.dorralia.tgengine.vendor.model.dsl.ScenarioModel;
import com.dorralia.tgengine.vendor.model.dsl.SceneModel;

class ScenarioAdvance extends NavigatorAction {

    final ScenarioModel scenario;

    ScenarioAdvance(SceneNavigator navigator, SceneNavigator navigatorRef, ScenarioModel scenario) {
        super(navigator, navigatorRef);
        this.scenario = scenario;
    }

    @Override
    public void advance() {
        SceneNavigator navigator = getNavigator();
        if (navigator != null) {
            GameSession session = GameSession.getInstance();
            SceneManager sceneManager = session.getSceneManager();
            if (sceneManager != null) {
                SceneModel nextScene = sceneManager.findScene(scenario.getNextSceneID());
                navigator.enterScene(nextScene);
            }
        }
    }
}
