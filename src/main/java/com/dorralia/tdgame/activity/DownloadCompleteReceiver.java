/*
 * Sends a finished-download broadcast to the matching install step. It compares the broadcast's
 * download id with the ids stored on the activity by the update dialogs.
 */
package com.dorralia.tdgame.activity;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class DownloadCompleteReceiver extends BroadcastReceiver {
    final TheDreamActivity activity;

    DownloadCompleteReceiver(TheDreamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // This is -1 when the extra is absent; ids of other downloads fail both checks and are
        // ignored.
        long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        if (activity.apkDownloadId == id) {
            activity.installApk();
        } else if (activity.resourceDownloadId == id) {
            activity.installResource();
        }
    }
}
