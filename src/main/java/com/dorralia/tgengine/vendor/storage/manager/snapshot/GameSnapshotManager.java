/*
 * Static entry point for saving, loading, updating and deleting game snapshots of two kinds,
 * multiscenes and timeline. Each call goes to one shared SnapshotStorageStrategy installed through
 * setStorageStrategy. Until one is installed, lookups return null and saves, updates and deletes
 * do nothing, without any error. A per-game auto-archive snapshot is named from AUTO_ARCHIVE, and
 * both list queries remove it before returning. New snapshot models are built by
 * GameSnapshotModelFactory from the live game state and stored under the game's object ID.
 */
package com.dorralia.tgengine.vendor.storage.manager.snapshot;

import android.text.TextUtils;

import com.dorralia.tgengine.vendor.model.dsl.GameModel;
import com.dorralia.tgengine.vendor.model.dsl.RoleModel;
import com.dorralia.tgengine.vendor.model.snapshot.GameSnapshotModel;
import com.dorralia.tgengine.vendor.model.snapshot.MultiscenesGameSnapshotModel;
import com.dorralia.tgengine.vendor.model.snapshot.TimelineGameSnapshotModel;
import com.dorralia.tgengine.vendor.storage.factory.GameSnapshotModelFactory;
import com.dorralia.tgengine.vendor.storage.strategy.SnapshotStorageStrategy;

import java.util.List;

public class GameSnapshotManager {

    /**
     * Format pattern for the auto-archive name: for game ID "g1" it yields "g1_auto_archive".
     */
    public static final String AUTO_ARCHIVE = "%s_auto_archive";
    /**
     * One strategy is shared by every caller in the process, and a null value leaves all
     * operations inert.
     */
    private static SnapshotStorageStrategy sStorageStrategy;

    public static void deleteMultiscenesGameSnapshotBySnapshotName(String gameID, String snapshotName) {
        if (sStorageStrategy != null) {
            // The strategy receives the snapshot name first and the game ID second, the reverse of
            // this method's parameters.
            sStorageStrategy.deleteMultiscenesGameSnapshotBySnapshotName(snapshotName, gameID);
        }
    }

    public static void deleteTimelineAutoArchiveGameSnapshot(String gameID) {
        // With a null gameID, String.format yields "null_auto_archive".
        String snapshotName = String.format(AUTO_ARCHIVE, gameID);
        if (sStorageStrategy != null) {
            sStorageStrategy.deleteTimelineGameSnapshotBySnapshotName(snapshotName, gameID);
        }
    }

    public static void deleteTimelineGameSnapshotBySnapshotName(String gameID, String snapshotName) {
        if (sStorageStrategy != null) {
            sStorageStrategy.deleteTimelineGameSnapshotBySnapshotName(snapshotName, gameID);
        }
    }

    /**
     * Removes at most the first entry whose name equals the auto-archive name, and the list must
     * be mutable because it is edited in place. Example: with gameID "g1", a list of "save1" and
     * "g1_auto_archive" becomes just "save1". An empty gameID or a null list leaves everything
     * unchanged.
     */
    private static void filterAutoArchive(String gameID, List<? extends GameSnapshotModel> gameList) {
        if (!TextUtils.isEmpty(gameID) && gameList != null) {
            String snapshotName = String.format(AUTO_ARCHIVE, gameID);

            GameSnapshotModel found = null;
            for (GameSnapshotModel model : gameList) {
                if (snapshotName.equals(model.getName())) {
                    found = model;
                    break;
                }
            }
            // Removal happens after the loop ends, so the list is never changed while it is being
            // iterated.
            if (found != null) {
                gameList.remove(found);
            }
        }
    }

    public static MultiscenesGameSnapshotModel getMultiscenesGameSnapshotBySnapshotId(String gameID, String snapshotID) {
        if (sStorageStrategy != null) {
            return sStorageStrategy.getMultiscenesGameSnapshotBySnapshotId(gameID, snapshotID);
        }
        return null;
    }

    public static MultiscenesGameSnapshotModel getMultiscenesGameSnapshotBySnapshotName(String gameID, String snapshotName) {
        if (sStorageStrategy != null) {
            return sStorageStrategy.getMultiscenesGameSnapshotBySnapshotName(gameID, snapshotName);
        }
        return null;
    }

    public static List<MultiscenesGameSnapshotModel> getMultiscenesGameSnapshotsByGameID(String gameID) {
        if (sStorageStrategy != null) {
            List<MultiscenesGameSnapshotModel> result = sStorageStrategy.getMultiscenesGameSnapshotsByGameID(gameID);
            // Callers get the same list the strategy returned, with the auto-archive entry
            // stripped.
            filterAutoArchive(gameID, result);
            return result;
        }
        return null;
    }

    /**
     * Uses the same name lookup as any other timeline snapshot, so the result is null when no
     * auto-archive exists or no strategy is set.
     */
    public static TimelineGameSnapshotModel getTimelineAutoArchiveGameSnapshot(String gameID) {
        String snapshotName = String.format(AUTO_ARCHIVE, gameID);
        return getTimelineGameSnapshotBySnapshotName(gameID, snapshotName);
    }

    public static TimelineGameSnapshotModel getTimelineGameSnapshotBySnapshotId(String gameID, String snapshotID) {
        if (sStorageStrategy != null) {
            return sStorageStrategy.getTimelineGameSnapshotBySnapshotId(gameID, snapshotID);
        }
        return null;
    }

    public static TimelineGameSnapshotModel getTimelineGameSnapshotBySnapshotName(String gameID, String snapshotName) {
        if (sStorageStrategy != null) {
            return sStorageStrategy.getTimelineGameSnapshotBySnapshotName(gameID, snapshotName);
        }
        return null;
    }

    public static List<TimelineGameSnapshotModel> getTimelineGameSnapshotsByGameID(String gameID) {
        if (sStorageStrategy != null) {
            List<TimelineGameSnapshotModel> result = sStorageStrategy.getTimelineGameSnapshotsByGameID(gameID);
            filterAutoArchive(gameID, result);
            return result;
        }
        return null;
    }

    public static void saveMultiscenes(String snapshotName, GameModel game, String holdingSceneId, RoleModel mainRole) {
        // A null game skips everything, and the game's object ID becomes the storage key.
        if (game != null) {
            // The model is built before the strategy check, so the factory still runs even when
            // nothing will be stored.
            MultiscenesGameSnapshotModel model = GameSnapshotModelFactory.newMultiscenesGameSnapshotModel(snapshotName, game,
                    holdingSceneId, mainRole);
            if (sStorageStrategy != null) {
                sStorageStrategy.saveMultiscenes(game.getObjectId(), snapshotName, model);
            }
        }
    }

    public static void saveTimeline(String snapshotName, GameModel game, List<RoleModel> allRoles, RoleModel mainRole, String holdingSceneId, String externalLink) {
        if (game != null) {
            TimelineGameSnapshotModel model = GameSnapshotModelFactory.newTimelineGameSnapshotModel(snapshotName, game, allRoles,
                    mainRole, holdingSceneId, externalLink);
            if (sStorageStrategy != null) {
                sStorageStrategy.saveTimelineScenes(game.getObjectId(), snapshotName, model);
            }
        }
    }

    public static void setStorageStrategy(SnapshotStorageStrategy storageStrategy) {
        // Identity comparison: passing null clears the strategy and disables every later
        // operation.
        if (sStorageStrategy != storageStrategy) {
            sStorageStrategy = storageStrategy;
        }
    }

    public static void updateTimeline(String snapshotId, String snapshotName, GameModel game, List<RoleModel> allRoles, RoleModel mainRole, String holdingSceneId, String externalLink) {
        if (game != null) {
            TimelineGameSnapshotModel model = GameSnapshotModelFactory.newTimelineGameSnapshotModel(snapshotName, game, allRoles,
                    mainRole, holdingSceneId, externalLink);
            if (sStorageStrategy != null) {
                // The update targets the snapshot by ID rather than by name, while the rebuilt
                // model still carries the given snapshotName.
                sStorageStrategy.updateTimelineScenes(game.getObjectId(), snapshotId, model);
            }
        }
    }
}
