/*
 * Resumes a saved snapshot tapped in RecordsActivity. It takes the snapshot at the row position
 * from the activity's adapter and opens the game screen for its game's play mode, passing the
 * snapshot name and game id.
 */
package com.dorralia.tgengine.modules.functional.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dorralia.tgengine.modules.multiscenes.activity.MultiSceneActivity;
import com.dorralia.tgengine.modules.timeline.TimelineGameActivity;
import com.dorralia.tgengine.vendor.model.snapshot.GameSnapshotModel;
import com.dorralia.tgengine.vendor.model.snapshot.TimelineGameSnapshotModel;

class RecordsItemClickListener implements AdapterView.OnItemClickListener {

    final RecordsActivity activity;

    RecordsItemClickListener(final RecordsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        GameSnapshotModel model = activity.adapter.getSnapshot(position);
        Intent intent = null;
        switch (model.getGame().getPlayMode()){
            case Timeline:
                // A Timeline game is opened only when the snapshot is a TimelineGameSnapshotModel;
                // otherwise intent stays null and the tap is ignored.
                if(model instanceof TimelineGameSnapshotModel){
                    intent = new Intent(activity, TimelineGameActivity.class);
                }
                break;
            case Multiscenes:
                intent = new Intent(activity, MultiSceneActivity.class);
                break;
        }
        if(intent != null) {
            intent.putExtra("arg_snapshotName", model.getName());
            intent.putExtra("arg_game_id", model.getGame().getObjectId());
            activity.startActivity(intent);
            // Finishing removes the records screen, so going back from the game does not return to
            // this list.
            activity.finish();
        }
    }
}
