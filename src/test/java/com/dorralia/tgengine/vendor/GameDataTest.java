/*
 * Launches the bundled game G001 through the shared GameSession before each test, then checks that
 * scenes, roles and achievements load from the assets and that the rule classes act on them. Tests
 * find scenes by id through the kept scene manager and set or read properties of the roles R001
 * and R002, and each later step builds on the values that earlier steps left.
 */
package com.dorralia.tgengine.vendor;

import com.dorralia.tgengine.image.GameImageLoader;
import com.dorralia.tgengine.modules.timeline.model.helper.TimelineContentHelper;
import com.dorralia.tgengine.vendor.manager.AchievementTracker;
import com.dorralia.tgengine.vendor.manager.GameSession;
import com.dorralia.tgengine.vendor.manager.SceneManager;
import com.dorralia.tgengine.vendor.model.dsl.AchievementModel;
import com.dorralia.tgengine.vendor.model.dsl.AnswerModel;
import com.dorralia.tgengine.vendor.model.dsl.ConditionModel;
import com.dorralia.tgengine.vendor.model.dsl.GameModel;
import com.dorralia.tgengine.vendor.model.dsl.RoleModel;
import com.dorralia.tgengine.vendor.model.enumerator.GamePlayMode;
import com.dorralia.tgengine.vendor.model.interpret.helper.VarHelper;
import com.dorralia.tgengine.vendor.rules.ActionExecutor;
import com.dorralia.tgengine.vendor.rules.ConditionEvaluator;
import com.dorralia.tgengine.vendor.rules.UserInputHandler;
import com.dorralia.tgengine.vendor.rules.VarResolver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The games in the assets launch, and the rules run on their data (G001: the timeline game). */
@RunWith(RobolectricTestRunner.class)
public class GameDataTest {
    private GameSession session;
    private SceneManager scenes;
    private RoleModel me;
    private RoleModel cat;

    @Before
    public void launch() {
        session = GameSession.getInstance();
        // Launching here puts every test back on G001, even after the first test switches the
        // session to G002.
        session.launchGame("G001");
        scenes = session.getSceneManager();
        // R001 (named 小梦, with courage and nickname) and R002 (with trust) hold the properties
        // that the rules read and write.
        me = session.getRoleManager().findRole("R001");
        cat = session.getRoleManager().findRole("R002");
    }

    @Test
    public void gamesLaunchFromTheAssets() {
        GameModel game = session.getCurrentGame();
        assertSame(session.getGames().get(0), game);
        assertEquals(GamePlayMode.Timeline, game.getPlayMode());
        assertEquals("S001", scenes.getFirstScene().getObjectID());
        assertEquals(10, scenes.getSceneCount());
        assertNotNull(scenes.findScene("END"));
        assertEquals("小梦", me.getName());
        assertEquals(2, session.getAchievementTracker().getAchievements().size());

        GameModel multi = session.launchGame("G002");
        assertEquals(GamePlayMode.Multiscenes, multi.getPlayMode());
        assertEquals(2, session.getRoleManager().getRoles().size());
        String background = session.getLocationManager().findLocation("L001").getBackgroundImage();
        assertNotNull(GameImageLoader.loadBitmap("G002", background));
        assertNotNull(GameImageLoader.loadBitmap("G002", session.getRoleManager().findRole("R002").getPortrait()));
    }

    @Test
    public void conditionPicksItsCase() {
        ConditionModel condition = scenes.findScene("S007").getCondition();
        AchievementModel friend = session.getAchievementTracker().findAchievement("A001");
        // Both inputs of the AND case are set before the first resolve.
        friend.setObtained(true);
        me.setIntegerValueForProperty("courage", 3);
        assertEquals("S008", ConditionEvaluator.resolveTargetScene(condition)); // AND holds
        // With A001 cleared the AND case fails, and courage 3 with the launch-time trust meets
        // neither OR part, so the default comes back.
        friend.setObtained(false);
        assertEquals("S010", ConditionEvaluator.resolveTargetScene(condition)); // nothing holds: default
        cat.setIntegerValueForProperty("trust", 1);
        assertEquals("S009", ConditionEvaluator.resolveTargetScene(condition)); // OR, first part
        // Trust 2 no longer meets the first OR part, so courage 6 alone must keep S009; A001 stays
        // cleared, which rules out S008.
        cat.setIntegerValueForProperty("trust", 2);
        me.setIntegerValueForProperty("courage", 6);
        assertEquals("S009", ConditionEvaluator.resolveTargetScene(condition)); // OR, second part
    }

    @Test
    public void actionsChangeProperties() {
        List<AnswerModel> answers = scenes.findScene("S003").getQuestion().getAnswers();
        assertTrue(ActionExecutor.executeAction(answers.get(0).getEvents().get(0).getAction())); // +=
        assertTrue(ActionExecutor.executeAction(answers.get(1).getEvents().get(0).getAction())); // -=
        assertEquals(1, me.getIntegerValueForProperty("courage"));
        assertEquals(1, cat.getIntegerValueForProperty("trust"));
        // After the two answers courage and trust are both 1, so the monitor gives 1 + 1 = 2.
        assertTrue(ActionExecutor.executeAction(scenes.findScene("S006").getMonitor().getEvents().get(0).getAction()));
        assertEquals(2, me.getIntegerValueForProperty("courage")); // courage = courage + trust

        String entry = scenes.findScene("S004").getInput().getAction();
        assertFalse(UserInputHandler.hasNoOperatorTokens("阿梦+1"));
        assertTrue(UserInputHandler.hasNoOperatorTokens("阿梦"));
        UserInputHandler.submitUserInput(entry, "阿梦");
        assertEquals("阿梦", me.getStringValueForPropertyByNameOrID("nickname"));
        // S005's first line holds a nickname placeholder, so parse shows the value just submitted.
        String line = scenes.findScene("S005").getScenario().getDialogs().get(0).getContent();
        assertEquals("「阿梦，跟我来吧。」", TimelineContentHelper.parse(line));
        // ${R001.name} gives the name asserted earlier, and the text and line breaks between
        // placeholders are kept.
        assertEquals("阿梦\n和小梦", TimelineContentHelper.parse("${R001.nickname}\n和${R001.name}"));
    }

    @Test
    public void achievementsUnlockByEventAndByTheirIf() {
        AchievementTracker tracker = session.getAchievementTracker();
        AchievementModel byEvent = tracker.findAchievement("A001");
        AchievementModel byIf = tracker.findAchievement("A002");
        // Both flags are cleared first so each check sees only what the events below unlock.
        byEvent.setObtained(false);
        byIf.setObtained(false);
        // The first answer's events raise courage to 1 and unlock A001 directly, while A002
        // depends on its own condition.
        ActionExecutor.executeEvents(scenes.findScene("S003").getQuestion().getAnswers().get(0).getEvents());
        assertTrue(byEvent.isObtained());
        assertFalse(byIf.isObtained()); // courage 1
        // Here trust is still 2, as the second answer did not run, so the monitor makes courage 3
        // and running the events unlocks A002 through its condition.
        ActionExecutor.executeEvents(scenes.findScene("S006").getMonitor().getEvents());
        assertTrue(byIf.isObtained()); // courage 1 + trust 2 >= 3
        // coerceToVar turns the text true into a value for the ACHI.A001 reference, which must
        // come out boolean.
        assertTrue(VarHelper.isBooleanVar(VarResolver.coerceToVar("true", VarResolver.parseVar("ACHI.A001"))));

        // Built by hand with only an id, so the check only has to finish without throwing.
        GameModel noScript = new GameModel();
        noScript.setObjectId("G404");
        new AchievementTracker(noScript).checkAchievements(); // no achievements stored or scripted: nothing to check
    }
}
