/*
 * Sends a click on whatever view it is attached to into the activity's back handling, like
 * pressing Back.
 */
package com.dorralia.tgengine.modules.multiscenes.activity;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final MultiSceneActivity activity;

    BackClickListener(MultiSceneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
