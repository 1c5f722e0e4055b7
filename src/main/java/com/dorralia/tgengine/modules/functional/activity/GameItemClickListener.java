/*
 * Opens DetailActivity for a tapped game row.
 */
package com.dorralia.tgengine.modules.functional.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class GameItemClickListener implements AdapterView.OnItemClickListener {

    final GameActivity activity;

    GameItemClickListener(final GameActivity activity){
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, DetailActivity.class);
        // DetailActivity uses this position directly as an index into GameSession's game list, so
        // tapping the third row passes 2 and shows that list's third game.
        intent.putExtra("arg_index", position);
        activity.startActivity(intent);
    }
}
