package com.dorralia.tgengine.modules.multiscenes.navigation;

import com.dorralia.tgengine.vendor.manager.GameSession;
import com.dorralia.tgengine.vendor.manager.SceneManager;
import com.dorralia.tgengine.vendor.model.dsl.ScenarioModel;
import com.dorralia.tgengine.vendor.model.dsl.SceneModel;

class ScenarioAdvance extends NavigatorAction {

    final ScenarioModel scenario;

    final SceneNavigator navigator2;

    ScenarioAdvance(SceneNavigator navigator, SceneNavigator navigator2, ScenarioModel scenario) {
        super(navigator, navigator2);
        this.navigator2 = navigator;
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
