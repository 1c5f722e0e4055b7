/*
 * Snapshot for timeline games that adds a held scene ID and an external link string to the base
 * snapshot fields.
 */
package com.dorralia.tgengine.vendor.model.snapshot;

public class TimelineGameSnapshotModel extends GameSnapshotModel {
    private String mHoldingSceneID;
    private String mExternalLink;

    public String getExternalLink() {
        return mExternalLink;
    }

    public String getHoldingSceneID() {
        return mHoldingSceneID;
    }

    public void setExternalLink(String externalLink) {
        mExternalLink = externalLink;
    }

    public void setHoldingSceneID(String holdingSceneID) {
        mHoldingSceneID = holdingSceneID;
    }
}
