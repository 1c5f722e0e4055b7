/*
 * Process-wide holder of the single active game and the managers built for it. The game catalogue
 * is parsed from games.json on first request and cached. launchGame clears all session state,
 * picks the game by id, builds location, role, scene, achievement and skin managers from it and
 * notifies the engine. start, resume and pause change only the run state, and only once a game is
 * set. stop returns everything to Terminate.
 */
package com.dorralia.tgengine.vendor.manager;

import com.dorralia.tgengine.engine.GameEngine;
import com.dorralia.tgengine.vendor.model.dsl.GameModel;
import com.dorralia.tgengine.vendor.model.helper.ModelsParser;
import com.dorralia.tgengine.vendor.state.RunState;

import java.util.List;

public class GameSession {
    private static GameSession instance;

    private GameModel game;
    private RunState state;
    private LocationManager locations;
    private RoleManager roles;
    private SceneManager scenes;
    private AchievementTracker achievements;
    private SkinManager skin;
    private List<GameModel> games;

    /**
     * Created lazily on the first call; synchronized so concurrent first calls share one instance.
     */
    public static synchronized GameSession getInstance() {
        if (instance == null) {
            instance = new GameSession();
        }
        return instance;
    }

    private GameSession() {
        reset();
    }

    /**
     * Returns the session to idle: no game, no managers, state Terminate. The cached games list is
     * deliberately kept.
     */
    private void reset() {
        game = null;
        state = RunState.Terminate;
        locations = null;
        roles = null;
        scenes = null;
        achievements = null;
        skin = null;
    }

    /**
     * Linear search by exact id; returns null when the catalogue failed to load or no id matches,
     * and never changes session state.
     */
    public GameModel findGame(String gameId) {
        List<GameModel> data = getGames();
        if (data != null) {
            for (GameModel g : data) {
                if (g.getObjectId().equals(gameId)) {
                    return g;
                }
            }
        }
        return null;
    }

    public GameModel launchGame(String gameId) {
        // Clearing first means an unknown id leaves the session empty and the method returns null
        // rather than the previous game.
        reset();
        List<GameModel> data = getGames();
        if (data != null) {
            for (GameModel g : data) {
                // With no break, a duplicated id rebuilds the managers for each match and the last
                // match wins.
                if (g.getObjectId().equals(gameId)) {
                    game = g;
                    state = RunState.Launched;
                    locations = new LocationManager(game);
                    roles = new RoleManager(game);
                    scenes = new SceneManager(game);
                    achievements = new AchievementTracker(game);
                    skin = new SkinManager(game);
                    // Runs after all managers are assigned, so getters called during the
                    // notification already return the new game's managers.
                    GameEngine.getInstance().onGameLaunched();
                }
            }
        }
        return game;
    }

    public List<GameModel> getGames() {
        // A null parse result is not cached, so a failed load is retried on the next call.
        if (games == null) {
            games = ModelsParser.getGameModelFromFile("games.json");
        }
        return games;
    }

    public void start() {
        if (game != null) {
            state = RunState.Running;
        }
    }

    public void resume() {
        if (game != null) {
            state = RunState.Running;
        }
    }

    public void pause() {
        if (game != null) {
            state = RunState.Pause;
        }
    }

    public void stop() {
        // Does nothing when no game is loaded, leaving the state unchanged.
        if (game != null) {
            reset();
        }
    }

    public LocationManager getLocationManager() {
        return locations;
    }

    public RoleManager getRoleManager() {
        return roles;
    }

    public GameModel getCurrentGame() {
        return game;
    }

    public RunState getState() {
        return state;
    }

    public SceneManager getSceneManager() {
        return scenes;
    }

    public AchievementTracker getAchievementTracker() {
        return achievements;
    }
}
