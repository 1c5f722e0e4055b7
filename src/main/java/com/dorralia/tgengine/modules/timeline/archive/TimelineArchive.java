package com.dorralia.tgengine.modules.timeline.archive;

/**
 * Save games of the timeline being played, as the store dialog uses them
 */
public interface TimelineArchive {

    /**
     * @param name a save's name
     * @return whether the save was found and is now being played
     */
    boolean readSnapshot(String name);

    /**
     * @param snapshotObjectId the save to overwrite
     * @param newName          its new name
     * @return whether the timeline was saved in its place
     */
    boolean replaceSnapshot(String snapshotObjectId, String newName);

    /**
     * @param name the new save's name (empty: the date and time)
     * @return whether the timeline was saved
     */
    boolean saveSnapshot(String name);
}
