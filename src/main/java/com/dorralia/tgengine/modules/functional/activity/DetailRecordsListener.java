/*
 * Opens RecordsActivity for the detail screen's game, passing its object id under "arg_game_id",
 * which RecordsActivity resolves back to a game through GameSession.findGame.
 */
package com.dorralia.tgengine.modules.functional.activity;

import android.content.Intent;
import android.view.View;

class DetailRecordsListener implements View.OnClickListener {

    final DetailActivity activity;

    DetailRecordsListener(final DetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, RecordsActivity.class);
        intent.putExtra("arg_game_id", activity.game.getObjectId());
        activity.startActivity(intent);
    }
}
