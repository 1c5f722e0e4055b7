package com.dorralia.tgengine.engine;

import com.dorralia.tgengine.image.SkinManager;

/**
 * Engine-wide hooks of the game life cycle
 */
public class GameEngine {

    private static GameEngine instance = new GameEngine();

    public static GameEngine getInstance() {
        return instance;
    }

    /**
     * called after a game's managers are built: the per-game skin cache starts anew
     */
    public void onGameLaunched() {
        SkinManager.getInstance().reset();
    }
}
