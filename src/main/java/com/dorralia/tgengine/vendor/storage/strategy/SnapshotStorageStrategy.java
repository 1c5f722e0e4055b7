/*
 * Declares storage for saved snapshots of two kinds, multi-scene and timeline. Each kind is
 * fetched by game id with a snapshot id or name, listed per game, saved under a name and deleted
 * by name. Only timeline snapshots can be updated, by snapshot id.
 */
package com.dorralia.tgengine.vendor.storage.strategy;

import com.dorralia.tgengine.vendor.model.snapshot.MultiscenesGameSnapshotModel;
import com.dorralia.tgengine.vendor.model.snapshot.TimelineGameSnapshotModel;

import java.util.List;

public interface SnapshotStorageStrategy {

    /**
     * Both delete methods take the snapshot name before the game id, the reverse of the get and
     * save methods.
     */
    void deleteMultiscenesGameSnapshotBySnapshotName(String snapshotName, String gameID);

    void deleteTimelineGameSnapshotBySnapshotName(String snapshotName, String gameID);

    MultiscenesGameSnapshotModel getMultiscenesGameSnapshotBySnapshotId(String gameID, String snapshotId);

    MultiscenesGameSnapshotModel getMultiscenesGameSnapshotBySnapshotName(String gameID, String snapshotName);

    List<MultiscenesGameSnapshotModel> getMultiscenesGameSnapshotsByGameID(String gameID);

    TimelineGameSnapshotModel getTimelineGameSnapshotBySnapshotId(String gameID, String snapshotId);

    TimelineGameSnapshotModel getTimelineGameSnapshotBySnapshotName(String gameID, String snapshotName);

    List<TimelineGameSnapshotModel> getTimelineGameSnapshotsByGameID(String gameID);

    void saveMultiscenes(String gameID, String snapshotName, MultiscenesGameSnapshotModel snapshotModel);

    void saveTimelineScenes(String gameID, String snapshotName, TimelineGameSnapshotModel snapshotModel);

    /**
     * Finds the snapshot by id, whereas saveTimelineScenes names it.
     */
    void updateTimelineScenes(String gameID, String snapshotId, TimelineGameSnapshotModel snapshotModel);
}
