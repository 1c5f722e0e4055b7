/*
 * Static builders for the two snapshot kinds. Each one creates an empty snapshot, copies the given
 * arguments in through setters, then stamps it with the current time and an id from
 * UuidGenerator.randomId(). Arguments are stored as given, with no null checks, and every call
 * returns a new object even for identical inputs.
 */
package com.dorralia.tgengine.vendor.storage.factory;

import com.dorralia.tgengine.util.UuidGenerator;
import com.dorralia.tgengine.vendor.model.dsl.GameModel;
import com.dorralia.tgengine.vendor.model.dsl.RoleModel;
import com.dorralia.tgengine.vendor.model.snapshot.MultiscenesGameSnapshotModel;
import com.dorralia.tgengine.vendor.model.snapshot.TimelineGameSnapshotModel;

import java.util.Date;
import java.util.List;

public class GameSnapshotModelFactory {
    public static MultiscenesGameSnapshotModel newMultiscenesGameSnapshotModel(String name,
                                                                               GameModel game,
                                                                               String holdingSceneId,
                                                                               RoleModel mainRole) {
        // A multiscene snapshot gets no role list, so getAllRoles stays null unless it is set
        // later.
        MultiscenesGameSnapshotModel multiscenesGameSnapshotModel = new MultiscenesGameSnapshotModel();
        multiscenesGameSnapshotModel.setName(name);
        multiscenesGameSnapshotModel.setGame(game);
        multiscenesGameSnapshotModel.setHoldingSceneID(holdingSceneId);
        multiscenesGameSnapshotModel.setMainRole(mainRole);
        // The update time is taken here, so it records when the snapshot object was built.
        multiscenesGameSnapshotModel.setUpdateAt(new Date());
        multiscenesGameSnapshotModel.setObjectID(UuidGenerator.randomId());
        return multiscenesGameSnapshotModel;
    }

    public static TimelineGameSnapshotModel newTimelineGameSnapshotModel(String name,
                                                                         GameModel game,
                                                                         List<RoleModel> allRoles,
                                                                         RoleModel mainRole,
                                                                         String holdingSceneId,
                                                                         String externalLink) {
        // Unlike the multiscene builder, this one also stores the full role list and the external
        // link.
        TimelineGameSnapshotModel timelineGameSnapshotModel = new TimelineGameSnapshotModel();
        timelineGameSnapshotModel.setName(name);
        timelineGameSnapshotModel.setGame(game);
        timelineGameSnapshotModel.setAllRoles(allRoles);
        timelineGameSnapshotModel.setMainRole(mainRole);
        timelineGameSnapshotModel.setHoldingSceneID(holdingSceneId);
        timelineGameSnapshotModel.setExternalLink(externalLink);
        timelineGameSnapshotModel.setUpdateAt(new Date());
        // The id is assigned last, after all the fields, so callers receive a fully populated
        // object.
        timelineGameSnapshotModel.setObjectID(UuidGenerator.randomId());
        return timelineGameSnapshotModel;
    }
}
