/*
 * Opens the detail screen for one game when its row is clicked, with each listener bound to a
 * single GameModel at construction.
 */
package com.dorralia.tdgame.adapter;

import android.content.Intent;
import android.view.View;

import com.dorralia.tdgame.activity.GameDetailActivity;
import com.dorralia.tgengine.vendor.model.dsl.GameModel;

class ItemClickListener implements View.OnClickListener {
    final GameListAdapter adapter;
    final GameModel gameModel;

    ItemClickListener(GameListAdapter adapter, GameModel gameModel) {
        this.adapter = adapter;
        this.gameModel = gameModel;
    }

    @Override
    public void onClick(View v) {
        // Only the game's object id travels in the Intent under the key "game_id", so
        // GameDetailActivity must read that same key to load the game itself.
        Intent intent = new Intent(adapter.context, GameDetailActivity.class);
        intent.putExtra("game_id", gameModel.getObjectId());
        adapter.context.startActivity(intent);
    }
}
