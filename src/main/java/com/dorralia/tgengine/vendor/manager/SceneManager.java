/*
 * Loads a game's scenes from <gameId>/script/scenes.json, indexes them by id and tracks the
 * current scene. The list keeps file order, so getFirstScene returns the first scene in the file.
 * The index also holds a synthetic END scene that is absent from the list, so getSceneCount does
 * not count it.
 */
package com.dorralia.tgengine.vendor.manager;

import android.text.TextUtils;

import com.dorralia.tgengine.vendor.model.dsl.GameModel;
import com.dorralia.tgengine.vendor.model.dsl.SceneModel;
import com.dorralia.tgengine.vendor.model.helper.ModelsParser;
import com.dorralia.tgengine.vendor.model.helper.SceneHelper;

import java.util.HashMap;
import java.util.List;

public class SceneManager {
    private List<SceneModel> scenes;
    private SceneModel currentScene;
    private HashMap<String, SceneModel> scenesById;

    public SceneManager(GameModel gameModel) {
        // Null until setCurrentScene is called; nothing here selects a first scene automatically.
        currentScene = null;
        scenes = ModelsParser.getSceneModelFromFile(String.format("%s/script/scenes.json", gameModel.getObjectId()));
        scenesById = new HashMap<>();
        if (scenes != null) {
            for (SceneModel scene : scenes) {
                // Scenes without an id stay in the list but cannot be found by id.
                if (!TextUtils.isEmpty(scene.getObjectID())) {
                    scenesById.put(scene.getObjectID(), scene);
                }
            }
            // Synthetic scene marking the end of the game
            SceneModel endScene = new SceneModel();
            endScene.setObjectID("END");
            // Added after the loaded scenes, so a loaded scene with id END is replaced. It is
            // added only when parsing succeeded; otherwise findScene returns null even for END.
            scenesById.put("END", endScene);
        }
    }

    public SceneModel getCurrentScene() {
        return currentScene;
    }

    public SceneModel findScene(String id) {
        return scenesById.get(id);
    }

    public void setCurrentScene(SceneModel newScene) {
        currentScene = newScene;
    }

    public List<SceneModel> getScenes() {
        return scenes;
    }

    public boolean isEndingScene(SceneModel scene) {
        return SceneHelper.isEndingScene(scene);
    }

    public int getSceneCount() {
        return scenes != null ? scenes.size() : 0;
    }

    public SceneModel getFirstScene() {
        // Checks the count first, so a null or empty list yields null instead of throwing.
        return getSceneCount() > 0 ? scenes.get(0) : null;
    }
}
