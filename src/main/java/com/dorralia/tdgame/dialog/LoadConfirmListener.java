/*
 * Handles the confirm button of a snapshot-load dialog: it logs the confirmation through
 * StatTracker, asks the owning GameStoreDialog to load the chosen story in the stored mode, then
 * closes the clicked dialog.
 */
package com.dorralia.tdgame.dialog;

import android.content.DialogInterface;

import com.dorralia.tdgame.stats.StatTracker;

/**
 * 回档对话框的确认按钮监听器
 */

class LoadConfirmListener implements DialogInterface.OnClickListener {

    final GameStoreDialog dialog;
    final String storyID;
    final String storyName;
    final DialogMode mode;

    LoadConfirmListener(GameStoreDialog dialog, String storyID, String storyName, DialogMode mode) {
        this.dialog = dialog;
        this.storyID = storyID;
        this.storyName = storyName;
        this.mode = mode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        StatTracker.trackSnapshotLoadDialogConfirm(this.dialog.getContext(),
                this.dialog.gameId, this.dialog.gameName, this.dialog.gameBuild,
                storyID, storyName, this.dialog.resourceVersion);
        this.dialog.loadSnapshot(mode, storyID, storyName);

        // Unlike cancel, the GameStoreDialog itself is not dismissed here.
        dialog.dismiss();
    }
}
