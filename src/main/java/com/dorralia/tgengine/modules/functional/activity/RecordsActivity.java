/*
 * Lists the saved snapshots for one game. loadSnapshots resolves the "arg_game_id" extra through
 * GameSession, fetches that game's snapshots from GameSnapshotManager according to its play mode,
 * and stores a GameSnapshotAdapter, which initList then attaches to the list. The adapter field is
 * package-visible because RecordsItemClickListener reads snapshots from it.
 */
package com.dorralia.tgengine.modules.functional.activity;

import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.ListView;

import com.dorralia.tgengine.R;
import com.dorralia.tgengine.modules.functional.adapter.GameSnapshotAdapter;
import com.dorralia.tgengine.vendor.manager.GameSession;
import com.dorralia.tgengine.vendor.model.dsl.GameModel;
import com.dorralia.tgengine.vendor.model.snapshot.GameSnapshotModel;
import com.dorralia.tgengine.vendor.storage.manager.snapshot.GameSnapshotManager;

import java.util.List;

public class RecordsActivity extends AppCompatActivity {

    GameSnapshotAdapter adapter;
    private ListView recordList;

    private void loadSnapshots() {
        String gameId = getIntent().getStringExtra("arg_game_id");
        if(!TextUtils.isEmpty(gameId)) {
            GameModel game = GameSession.getInstance().findGame(gameId);
            // An unknown id also leaves adapter null, without finishing.
            if(game != null){

                List<? extends GameSnapshotModel> snapshots = null;

                // A play mode other than the two handled here passes null snapshots to the
                // adapter.
                switch (game.getPlayMode()){
                    case Timeline:
                        snapshots = GameSnapshotManager.getTimelineGameSnapshotsByGameID(game.getObjectId());
                        break;
                    case Multiscenes:
                        snapshots = GameSnapshotManager.getMultiscenesGameSnapshotsByGameID(game.getObjectId());
                        break;
                }
                adapter = new GameSnapshotAdapter(snapshots);
            }
        } else {
            // finish() does not stop onCreate, so initList still runs afterward while adapter is
            // still null.
            finish();
        }

    }

    private void initList(){
        recordList = (ListView) findViewById(R.id.lv_records);
        recordList.setAdapter(adapter);
        recordList.setOnItemClickListener(new RecordsItemClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_records);

        // Order matters: initList reads the adapter that loadSnapshots sets.
        loadSnapshots();
        initList();
    }
}
