/*
 * Drives the engine's launcher, detail and records screens under Robolectric and checks which
 * activity each tap starts and which extras it carries. Each test builds an activity from a
 * hand-made Intent, reads rows through its ListView adapter, and then inspects the next started
 * Intent through the activity's shadow. Game data comes from the GameSession singleton, so
 * expected row names and indices are read from it rather than fixed in the test. The records test
 * first builds a TimelineGameActivity to write the snapshot that the records list then shows.
 */
package com.dorralia.tgengine.modules.functional.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.widget.ListView;
import android.widget.TextView;

import com.dorralia.tgengine.R;
import com.dorralia.tgengine.modules.timeline.TimelineGameActivity;
import com.dorralia.tgengine.vendor.manager.GameSession;
import com.dorralia.tgengine.vendor.model.dsl.GameModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EngineScreensTest {

    /**
     * Robolectric's application context, used to build intents and to reach the package manager.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Takes the next Intent recorded by the shadow and asserts its target class; if nothing was
     * started the Intent is null and the test fails on getComponent before reaching the assertion.
     */
    private static Intent next(Activity activity, Class<?> expected) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Builds the row from the adapter instead of taking a laid-out child, so the click works
     * before the list has been laid out; the position doubles as the row id.
     */
    private static void tapRow(ListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /**
     * Compares the rendered pixel size with 16sp converted through the display metrics, within
     * 0.01; under the xhdpi qualifier (density 2, font scale 1) that is 32 px.
     */
    private static void assertTextIs16sp(TextView row) {
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, row.getResources().getDisplayMetrics()),
                row.getTextSize(), 0.01f);
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void launcherListsEveryGameAndOpensItsDetail() {
        // The package's launch intent is handed to GameActivity, so the screen gets the same
        // extras a home-screen launch would carry.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = Robolectric.buildActivity(GameActivity.class, launch).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.lv_games);
        List<GameModel> games = GameSession.getInstance().getGames();
        // Guards against the row-by-row check passing with an empty game list.
        assertTrue(games.size() > 0);
        assertEquals(games.size(), list.getAdapter().getCount());
        for (int i = 0; i < games.size(); i++) {
            assertEquals(games.get(i).getName(), ((TextView) list.getAdapter().getView(i, null, list)).getText().toString());
        }
        assertTextIs16sp((TextView) list.getAdapter().getView(0, null, list));
        // Taps the last row, so a passing check shows the real index travelled, since the default
        // of -1 or an index of 0 would not match.
        tapRow(list, games.size() - 1);
        assertEquals(games.size() - 1, next(activity, DetailActivity.class).getIntExtra("arg_index", -1));
    }

    @Test
    public void detailStartsRestartsAndOpensRecords() {
        List<GameModel> games = GameSession.getInstance().getGames();
        // Looks the index up instead of assuming one, so the test holds wherever G001 sits in the
        // session's list.
        int index = games.indexOf(GameSession.getInstance().findGame("G001"));
        Activity activity = Robolectric.buildActivity(DetailActivity.class,
                new Intent(app, DetailActivity.class).putExtra("arg_index", index)).setup().get();
        assertEquals(games.get(index).getName(), ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());

        activity.findViewById(R.id.v_start).performClick();
        Intent start = next(activity, TimelineGameActivity.class);
        assertEquals("G001", start.getStringExtra("arg_game_id"));
        // The default here is true, so the check fails unless Start explicitly sends false; the
        // Restart check below uses the opposite default.
        assertFalse(start.getBooleanExtra("arg_restart", true));
        activity.findViewById(R.id.v_restart).performClick();
        assertTrue(next(activity, TimelineGameActivity.class).getBooleanExtra("arg_restart", false));
        // The resume button opens the records list for the game, not the game itself.
        activity.findViewById(R.id.v_resume).performClick();
        assertEquals("G001", next(activity, RecordsActivity.class).getStringExtra("arg_game_id"));
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void recordsListTheSavesAndOpenOne() {
        ActivityController<TimelineGameActivity> game = Robolectric.buildActivity(TimelineGameActivity.class,
                new Intent(app, TimelineGameActivity.class).putExtra("arg_game_id", "G001")).setup();
        // The save must succeed, and its name is the row text the records list is expected to
        // show.
        assertTrue(game.get().saveSnapshot("存档一"));
        game.pause().stop().destroy(); // also keeps the auto-save, which the list leaves out

        Activity records = Robolectric.buildActivity(RecordsActivity.class,
                new Intent(app, RecordsActivity.class).putExtra("arg_game_id", "G001")).setup().get();
        ListView list = (ListView) records.findViewById(R.id.lv_records);
        // Only the named save is counted as a row.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("存档一", ((TextView) list.getAdapter().getView(0, null, list)).getText().toString());
        assertTextIs16sp((TextView) list.getAdapter().getView(0, null, list));
        tapRow(list, 0);
        // Tapping a record passes its name as the snapshot to load, and the records screen
        // finishes itself.
        assertEquals("存档一", next(records, TimelineGameActivity.class).getStringExtra("arg_snapshotName"));
        assertTrue(records.isFinishing());
    }
}
