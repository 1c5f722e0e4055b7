/*
 * Hosts a timeline game in one ListView. play cancels the game's pending wake-up alarm, launches
 * the game in the session, builds a TimelineController from a save name or restart flag, and binds
 * an adapter that observes it to the list. Lifecycle callbacks forward to the controller, which
 * stores the auto-save on both pause and stop. readSnapshot swaps in a new controller for a named
 * save. The other two save calls pass straight to the controller.
 */
package com.dorralia.tgengine.modules.timeline;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.widget.ListView;

import com.dorralia.tgengine.config.GameSettings;
import com.dorralia.tgengine.modules.timeline.archive.TimelineArchive;
import com.dorralia.tgengine.modules.timeline.controller.TimelineController;
import com.dorralia.tgengine.util.AlarmScheduler;
import com.dorralia.tgengine.vendor.manager.GameSession;
import com.dorralia.tgengine.vendor.storage.manager.snapshot.GameSnapshotManager;

/**
 * Plays a timeline game ({@code arg_game_id}) as a list of rows: from the auto-save, from the save named
 * {@code arg_snapshotName}, or anew ({@code arg_restart}); leaving it keeps the auto-save
 */
public class TimelineGameActivity extends AppCompatActivity implements TimelineArchive {

    /**
     * Read from the intent in onCreate before play; its hashCode is the request code of this
     * game's wake-up alarm.
     */
    protected String gameId;
    protected TimelineController controller;
    private ListView listView;
    private TimelineItemAdapter adapter;

    /**
     * Any controller that was already built is torn down by the caller first.
     */
    private void play(String snapshotName, boolean restart) {
        // The request code and the wake-up action must match those the alarm was registered with
        // for the cancel to find it.
        AlarmScheduler.cancelAlarm(PendingIntent.getBroadcast(this, gameId.hashCode(), // the wake-up of the story this one replaces
                new Intent(GameSettings.getWakeUpAction(this)), PendingIntent.FLAG_UPDATE_CURRENT));
        GameSession.getInstance().launchGame(gameId);
        controller = new TimelineController(this, snapshotName, restart);
        adapter = new TimelineItemAdapter(controller, listView);
        // The adapter observes the controller before it is set on the list, so every item change
        // reaches the rows.
        controller.registerObserver(adapter);
        listView.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listView = new ListView(this);
        setContentView(listView);
        gameId = getIntent().getStringExtra("arg_game_id");
        play(getIntent().getStringExtra("arg_snapshotName"), getIntent().getBooleanExtra("arg_restart", false));
    }

    @Override
    protected void onStart() {
        super.onStart();
        controller.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        controller.cancelAndRefresh();
    }

    @Override
    protected void onPause() {
        // Stored on pause as well as on stop, so the save is on disk before the next screen
        // resumes.
        controller.keepAutoArchive(); // before the screen below resumes
        super.onPause();
    }

    @Override
    protected void onStop() {
        controller.keepAutoArchive();
        controller.onStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        controller.unregisterObserver(adapter);
        controller.onDestroy();
        super.onDestroy();
    }

    @Override
    public boolean readSnapshot(String name) {
        // A name with no stored save leaves the running game untouched and reports false.
        if (GameSnapshotManager.getTimelineGameSnapshotBySnapshotName(gameId, name) == null) {
            return false;
        }
        // The activity stays started and resumed, so the old controller gets onStop and onDestroy
        // by hand, and the new one gets the onStart and onResume steps after play.
        controller.unregisterObserver(adapter);
        controller.onStop();
        controller.onDestroy();
        play(name, false);
        controller.onStart();
        controller.cancelAndRefresh();
        return true;
    }

    @Override
    public boolean replaceSnapshot(String snapshotObjectId, String newName) {
        return controller.renameTimeline(snapshotObjectId, newName);
    }

    @Override
    public boolean saveSnapshot(String name) {
        return controller.saveTimeline(name);
    }
}
