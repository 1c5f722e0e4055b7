/*
 * The four request methods differ only in action name, reply key, server path and reply class, and
 * all of them go through request. The instance is a lazy singleton: the EventRegistry from the
 * first getInstance call is kept and later arguments are ignored. Nothing of the reply is stored
 * here; listeners get it only through the bus.
 */
package com.dorralia.tdgame.api;

import android.content.Context;

import com.dorralia.tdgame.bus.EventRegistry;
import com.dorralia.tdgame.model.AppUpdateEvent;
import com.dorralia.tdgame.model.GameListResponse;
import com.dorralia.tdgame.model.ResourceUpdateEvent;
import com.dorralia.tdgame.model.VersionInfoEvent;

/**
 * Asks the game server off the main thread; each request posts its "-on-going" action, then "-complete" with
 * the reply under the key the controllers read, or "-failed".
 */
public class UpdateChecker {
    private static UpdateChecker instance;
    private final EventRegistry eventBus;

    private UpdateChecker(EventRegistry eventBus) {
        this.eventBus = eventBus;
    }

    public static UpdateChecker getInstance(EventRegistry eventBus) {
        if (instance == null) {
            instance = new UpdateChecker(eventBus);
        }
        return instance;
    }

    public void requestGameList(Context context) {
        request("action-load-gamelist", "key-game-list", "games", GameListResponse.class);
    }

    public void checkForUpdate(Context context, String gameId) {
        // For gameId "abc" the path is "games/abc", and the reply is read as a VersionInfoEvent.
        request("action-load-gamedetails", "key-game-details", "games/" + gameId, VersionInfoEvent.class);
    }

    public void requestAppUpdate(Context context, String gameId, int versionCode) {
        // The version code goes in the query; for example, gameId "abc" with versionCode 3 gives
        // "games/abc/apk?version_code=3".
        request("action-update-apk", "key-update-apk", "games/" + gameId + "/apk?version_code=" + versionCode, AppUpdateEvent.class);
    }

    public void requestResourceUpdate(Context context, String gameId, int resVersion) {
        request("action-update-res", "key-update-res", "games/" + gameId + "/resource?version_code=" + resVersion, ResourceUpdateEvent.class);
    }

    private void request(final String action, final String key, final String path, final Class<?> replyClass) {
        // This is posted on the caller's thread before the worker starts, so the on-going action
        // always comes first.
        eventBus.postEventWithData(action + "-on-going");
        new Thread(new Runnable() {
            @Override
            public void run() {
                Object reply;
                try {
                    reply = GameApi.get(path, replyClass);
                } catch (Exception e) {
                    eventBus.postEventWithData(action + "-failed");
                    return;
                }
                // Posted from the worker thread, not the main thread.
                eventBus.postEventWithData(action + "-complete", key, reply);
            }
        }).start();
    }
}
