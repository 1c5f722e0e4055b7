/*
 * When the user confirms the app update dialog, this names the APK after the offered version code
 * and starts its download. It stores the file name and the download id on the activity.
 */
package com.dorralia.tdgame.activity;

import android.content.DialogInterface;

import com.dorralia.tdgame.comm.device.DownloadUtil;

class AppUpdateClickListener implements DialogInterface.OnClickListener {
    final TheDreamActivity activity;
    final int versionCode;
    final String downloadUrl;

    AppUpdateClickListener(TheDreamActivity activity,
                           int versionCode,
                           String downloadUrl) {
        this.activity = activity;
        this.versionCode = versionCode;
        this.downloadUrl = downloadUrl;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // For version code 12 this gives HanJiongJi12.apk.
        activity.apkFileName = "HanJiongJi" + versionCode + ".apk";
        // DownloadCompleteReceiver compares this returned id to decide when to call installApk.
        activity.apkDownloadId = DownloadUtil.enqueueDownload(activity, downloadUrl, activity.apkFileName);
    }
}
