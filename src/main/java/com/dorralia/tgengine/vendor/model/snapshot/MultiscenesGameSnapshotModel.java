/*
 * Snapshot for multi-scene games that adds the ID of the scene the game is held at.
 */
package com.dorralia.tgengine.vendor.model.snapshot;

public class MultiscenesGameSnapshotModel extends GameSnapshotModel {
    private String mHoldingSceneID;

    public String getHoldingSceneID() {
        return mHoldingSceneID;
    }

    public void setHoldingSceneID(String holdingSceneID) {
        mHoldingSceneID = holdingSceneID;
    }
}
