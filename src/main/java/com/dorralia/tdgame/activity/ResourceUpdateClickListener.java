/*
 * When the user confirms the resource update dialog, this names the zip after the offered resource
 * version and starts its download. It records the name and the id on the activity.
 */
package com.dorralia.tdgame.activity;

import android.content.DialogInterface;

import com.dorralia.tdgame.comm.device.DownloadUtil;

class ResourceUpdateClickListener implements DialogInterface.OnClickListener {
    final TheDreamActivity activity;
    final int resourceVersion;
    final String downloadUrl;

    ResourceUpdateClickListener(TheDreamActivity activity, int resourceVersion, String downloadUrl) {
        this.activity = activity;
        this.resourceVersion = resourceVersion;
        this.downloadUrl = downloadUrl;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // For resource version 5 the file is res5.zip.
        activity.resourceFileName = "res" + resourceVersion + ".zip";
        // DownloadCompleteReceiver matches this id to call installResource once the download
        // finishes.
        activity.resourceDownloadId = DownloadUtil.enqueueDownload(activity, downloadUrl, activity.resourceFileName);
    }
}
