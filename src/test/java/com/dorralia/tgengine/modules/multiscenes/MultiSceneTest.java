/*
 * Plays the second game, G002, through the multi-scene flow: detail screen, role list, scene
 * player and records. The helpers chain together: fromDetail clicks a detail button and returns
 * the Intent it started, roleList opens RolesListActivity with that Intent, tapRole picks a role
 * and returns the Intent for MultiSceneActivity, and playToQuestion plays up to the question.
 * Timed steps are driven by advancing the main looper by fixed milliseconds, so the tests depend
 * on how long the role entrance and each line take. The chosen main role and favour values live in
 * the GameSession singleton, and saves go through GameSnapshotManager.
 */
package com.dorralia.tgengine.modules.multiscenes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorralia.tgengine.R;
import com.dorralia.tgengine.modules.functional.activity.DetailActivity;
import com.dorralia.tgengine.modules.functional.activity.RecordsActivity;
import com.dorralia.tgengine.modules.multiscenes.activity.MultiSceneActivity;
import com.dorralia.tgengine.modules.multiscenes.view.FixedSizeImageView;
import com.dorralia.tgengine.modules.roles.activity.RolesListActivity;
import com.dorralia.tgengine.vendor.manager.GameSession;
import com.dorralia.tgengine.vendor.manager.RoleManager;
import com.dorralia.tgengine.vendor.model.snapshot.GameSnapshotModel;
import com.dorralia.tgengine.vendor.storage.manager.snapshot.GameSnapshotManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MultiSceneTest {

    /**
     * Advances the main-looper clock by ms, running every delayed post that falls due within it.
     */
    private static void idle(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    /**
     * Reads a TextView's current text by view id.
     */
    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    // the engine's detail screen of G002 (the second game): the Start, Restart or Records button
    private static Intent fromDetail(int buttonId) {
        // arg_index 1 selects the second game in the session's list; the Intent names no component
        // because buildActivity targets DetailActivity itself.
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class,
                new Intent().putExtra("arg_index", 1)).setup().get();
        detail.findViewById(buttonId).performClick();
        // Returns the started Intent without opening it, so each caller decides which activity to
        // build from it.
        return shadowOf(detail).getNextStartedActivity();
    }

    private static RolesListActivity roleList(int buttonId) {
        RolesListActivity roles = Robolectric.buildActivity(RolesListActivity.class, fromDetail(buttonId)).setup().get();
        // Runs the tasks posted during setup so the list has laid-out children before getChildAt
        // is used.
        shadowOf(Looper.getMainLooper()).idle();
        return roles;
    }

    private static Intent tapRole(RolesListActivity roles, int position) {
        ListView list = (ListView) roles.findViewById(R.id.lv_roles);
        // Clicks the laid-out child at the position; this relies on roleList having idled the
        // looper first.
        list.performItemClick(list.getChildAt(position), position, position);
        return shadowOf(roles).getNextStartedActivity();
    }

    // Start, then a tap on a role
    private static Intent chooseRole(int position) {
        return tapRole(roleList(R.id.v_start), position);
    }

    // plays G002 up to its question
    private static MultiSceneActivity playToQuestion(Intent fromRoleList) {
        MultiSceneActivity a = Robolectric.buildActivity(MultiSceneActivity.class, fromRoleList).setup().get();
        idle(800); // the roles move in first
        a.findViewById(R.id.tv_nextOption).performClick();
        // 3800 ms is the sum of the 1000, 2100 and 700 ms waits in the line-by-line test, which
        // bring the question's options to the point where they accept taps.
        idle(3800);
        return a;
    }

    @Test
    public void roleListShowsTheGameRolesAndATapMakesTheMainRole() {
        RolesListActivity roles = roleList(R.id.v_restart);
        ListView list = (ListView) roles.findViewById(R.id.lv_roles);
        // G002 has two roles, and row 1 is the second of them.
        assertEquals(2, list.getCount());
        View item = list.getChildAt(1);
        assertEquals("老周", ((TextView) item.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("码头上的老渔夫", ((TextView) item.findViewById(R.id.tv_desc)).getText().toString());
        assertNotNull(((ImageView) item.findViewById(R.id.im_avatar)).getDrawable());

        // The tap makes R002 the session's main role and starts the scene player for G002.
        list.performItemClick(item, 1, 1);
        Intent next = shadowOf(roles).getNextStartedActivity();
        assertEquals(MultiSceneActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("G002", next.getStringExtra("arg_game_id"));
        assertEquals("R002", GameSession.getInstance().getRoleManager().getMainRole().getObjectID());
    }

    @Test
    public void playsLinesPortraitsQuestionAndConditionWithTheChosenMainRole() {
        MultiSceneActivity a = Robolectric.buildActivity(MultiSceneActivity.class, chooseRole(1)).setup().get();
        // Both the top image and the container of role portraits must be filled as soon as setup
        // ends.
        assertNotNull(((ImageView) a.findViewById(R.id.im_topImageView)).getDrawable());
        ViewGroup top = (ViewGroup) a.findViewById(R.id.vg_topImageContainer);
        assertEquals(2, top.getChildCount()); // the background and 阿青
        assertEquals("欢迎来到梦中小镇。", text(a, R.id.tv_dialogDisplay));
        assertEquals("继续", text(a, R.id.tv_nextOption));
        a.findViewById(R.id.tv_nextOption).performClick(); // refused while the roles move in
        assertEquals("欢迎来到梦中小镇。", text(a, R.id.tv_dialogDisplay));

        // 800 ms lets the entrance finish, so the next click is accepted.
        idle(800);
        a.findViewById(R.id.tv_nextOption).performClick();
        idle(1000);
        assertEquals("今天想去哪里看看？", text(a, R.id.tv_dialogDisplay));
        assertEquals(View.GONE, a.findViewById(R.id.vg_optionsContainer).getVisibility());
        assertEquals(3, top.getChildCount()); // the main role (老周) joins on the left, 阿青 moves right
        // The main role, added last as child 2, sits at x 0, and its width is set to half the
        // screen width.
        assertEquals(0f, top.getChildAt(2).getX(), 0f);
        assertTrue(top.getChildAt(1).getX() > 0);
        assertEquals(a.getResources().getDisplayMetrics().widthPixels / 2, ((FixedSizeImageView) top.getChildAt(2)).getSizeX());

        idle(2100); // the last line goes on after its 3 seconds
        assertEquals("你想先跟谁走？", text(a, R.id.tv_dialogDisplay));
        assertEquals("跟阿青去集市", text(a, R.id.tv_firstOption));
        assertEquals("跟老周去码头", text(a, R.id.tv_secondOption));

        // Waits a further 700 ms before answering, the same delay that playToQuestion includes.
        idle(700);
        a.findViewById(R.id.tv_firstOption).performClick(); // 阿青's favour +1, so the condition's first case holds
        assertEquals("阿青带你逛遍了集市。", text(a, R.id.tv_dialogDisplay));
    }

    @Test
    public void theSecondAnswerRunsItsEventsAndTheConditionFallsToItsDefault() {
        // One role list is kept so that a second pick can be made from it later.
        RolesListActivity list = roleList(R.id.v_start);
        MultiSceneActivity a = playToQuestion(tapRole(list, 1));
        a.findViewById(R.id.tv_secondOption).performClick();
        RoleManager roles = GameSession.getInstance().getRoleManager();
        // The second answer raises only R002's favour, so the first case of the condition fails
        // and the default line is shown.
        assertEquals(0, roles.findRole("R001").getIntegerValueForProperty("favor"));
        assertEquals(1, roles.findRole("R002").getIntegerValueForProperty("favor"));
        assertEquals("老周带你看了一整天的海。", text(a, R.id.tv_dialogDisplay));

        playToQuestion(tapRole(list, 1)); // another pick from the same list plays the game afresh
        // The favour is back at 0, showing that a new pick resets role properties rather than
        // carrying them over.
        assertEquals(0, GameSession.getInstance().getRoleManager().findRole("R002").getIntegerValueForProperty("favor"));
    }

    @Test
    public void backSavesUnderTheTimeAndTheRecordReopensTheSceneWithTheMainRole() throws Exception {
        MultiSceneActivity a = playToQuestion(chooseRole(1));
        // The time is taken just before Back because the save is named after the moment it is
        // made.
        long now = System.currentTimeMillis();
        a.findViewById(R.id.btn_back).performClick();
        // Back saves and closes the scene.
        assertTrue(a.isFinishing());

        RecordsActivity records = Robolectric.buildActivity(RecordsActivity.class, fromDetail(R.id.v_resume)).setup().get();
        ListView list = (ListView) records.findViewById(R.id.lv_records);
        assertEquals(1, list.getCount());
        String name = ((GameSnapshotModel) list.getItemAtPosition(0)).getName();
        // The name parses with the pattern yyyy-MM-dd_HH-mm-ss; the 5000 ms window allows for
        // whole-second truncation and test run time, for example a save at 12:00:00.900 is named
        // 12-00-00 and parses 900 ms early.
        long saved = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss").parse(name).getTime();
        assertTrue(name, Math.abs(saved - now) < 5000);

        // Passes a null view, so the records click handler must work from the position alone.
        list.performItemClick(null, 0, 0);
        MultiSceneActivity b = Robolectric.buildActivity(MultiSceneActivity.class,
                shadowOf(records).getNextStartedActivity()).setup().get();
        // The reopened save returns to the question and restores R002 as main role.
        assertEquals("你想先跟谁走？", text(b, R.id.tv_dialogDisplay));
        assertEquals("R002", GameSession.getInstance().getRoleManager().getMainRole().getObjectID());

        GameSnapshotManager.saveMultiscenes("旧档", GameSession.getInstance().getCurrentGame(), "S404", // a scene the game no longer has
                GameSession.getInstance().getRoleManager().getMainRole());
        // Loading a save whose scene is gone must still build the screen, and Back must still
        // close it.
        MultiSceneActivity c = Robolectric.buildActivity(MultiSceneActivity.class, new Intent()
                .putExtra("arg_game_id", "G002").putExtra("arg_snapshotName", "旧档")).setup().get();
        c.findViewById(R.id.btn_back).performClick();
        assertTrue(c.isFinishing());
    }
}
