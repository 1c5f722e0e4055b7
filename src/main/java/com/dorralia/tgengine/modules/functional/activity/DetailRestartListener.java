/*
 * Restarts the detail screen's game by launching the activity that matches its play mode, with
 * "arg_restart" set to true in the intent.
 */
package com.dorralia.tgengine.modules.functional.activity;

import android.content.Intent;
import android.view.View;

import com.dorralia.tgengine.modules.roles.activity.RolesListActivity;
import com.dorralia.tgengine.modules.timeline.TimelineGameActivity;

class DetailRestartListener implements View.OnClickListener {

    final DetailActivity activity;

    DetailRestartListener(final DetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        // Timeline games go to TimelineGameActivity and Multiscenes games to RolesListActivity;
        // any other mode leaves intent null, so the click does nothing.
        switch (activity.game.getPlayMode()){
            case Timeline:
                intent = new Intent(activity, TimelineGameActivity.class);
                break;
            case Multiscenes:
                intent = new Intent(activity, RolesListActivity.class);
                break;
        }
        if(intent != null) {
            intent.putExtra("arg_game_id", activity.game.getObjectId());
            intent.putExtra("arg_restart", true);
            activity.startActivity(intent);
        }
    }
}
