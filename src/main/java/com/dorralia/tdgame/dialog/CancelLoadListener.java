/*
 * Handles the cancel button of a snapshot-load dialog: it logs the cancellation through
 * StatTracker with the owning GameStoreDialog's game fields and this story's ID and name, shows a
 * short toast, then closes both the clicked dialog and the hosting GameStoreDialog.
 */
package com.dorralia.tdgame.dialog;

import android.content.DialogInterface;
import android.widget.Toast;

import com.dorralia.tdgame.stats.StatTracker;

/**
 * 回档对话框的取消按钮监听器
 */

class CancelLoadListener implements DialogInterface.OnClickListener {
    final GameStoreDialog dialog;
    final String storyID;
    final String storyName;

    CancelLoadListener(GameStoreDialog dialog, String storyID, String storyName) {
        this.dialog = dialog;
        this.storyID = storyID;
        this.storyName = storyName;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        StatTracker.trackSnapshotLoadDialogCancel(dialog.getContext(),
                dialog.gameId, dialog.gameName, dialog.gameBuild,
                storyID, storyName, dialog.resourceVersion);
        Toast.makeText(this.dialog.getContext(), "已取消", Toast.LENGTH_SHORT).show();

        dialogInterface.dismiss();
        // Closes the host without requiring saved state, so a click after its state is saved does
        // not throw.
        this.dialog.dismissAllowingStateLoss();
    }
}
