/*
 * Tests GameSnapshotManager and AchievementManager on the storage of Robolectric's application.
 * The helpers build a small G001 game with an author, a tag and a screenshot, and a role R1 whose
 * hp property holds the scene id, so every save can be told apart by its scene. save sleeps
 * briefly after each write so the saves get different update times, which fixes the order in which
 * they are listed.
 */
package com.dorralia.tgengine.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dorralia.tgengine.vendor.model.dsl.AchievementModel;
import com.dorralia.tgengine.vendor.model.dsl.AuthorModel;
import com.dorralia.tgengine.vendor.model.dsl.GameModel;
import com.dorralia.tgengine.vendor.model.dsl.PropertyModel;
import com.dorralia.tgengine.vendor.model.dsl.RoleModel;
import com.dorralia.tgengine.vendor.model.dsl.TagModel;
import com.dorralia.tgengine.vendor.model.snapshot.TimelineGameSnapshotModel;
import com.dorralia.tgengine.vendor.storage.manager.achivement.AchievementManager;
import com.dorralia.tgengine.vendor.storage.manager.snapshot.GameSnapshotManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The save games and achievements, stored as the Application's StorageSetup joins them. */
@RunWith(RobolectricTestRunner.class)
public class StorageSetupTest {
    private static final String GAME = "G001";

    private static GameModel game() {
        GameModel game = new GameModel();
        game.setObjectId(GAME);
        AuthorModel author = new AuthorModel();
        author.setName("作者");
        game.setAuthor(author);
        TagModel tag = new TagModel();
        tag.setName("悬疑");
        game.setTags(Collections.singletonList(tag));
        game.setScreenshots(Collections.singletonList("shot.png"));
        return game;
    }

    /**
     * hp is stored as the given string, and save passes the scene id, so a loaded role can be
     * matched to its save.
     */
    private static RoleModel role(String hp) {
        PropertyModel property = new PropertyModel();
        property.setPropertyId("hp");
        property.setName("体力");
        property.setType("int");
        property.setValue(hp);
        RoleModel role = new RoleModel();
        role.setObjectID("R1");
        role.setProperties(new ArrayList<>(Collections.singletonList(property)));
        return role;
    }

    private static void save(String name, String sceneId) throws InterruptedException {
        RoleModel role = role(sceneId);
        // The last argument is null for every save in these tests.
        GameSnapshotManager.saveTimeline(name, game(), Collections.singletonList(role), role, sceneId, null);
        Thread.sleep(5); // distinct updateAt
    }

    private static List<String> listedNames() {
        List<String> names = new ArrayList<>();
        for (TimelineGameSnapshotModel s : GameSnapshotManager.getTimelineGameSnapshotsByGameID(GAME)) {
            names.add(s.getName());
        }
        return names;
    }

    @Test
    public void timelineSnapshotsAreListedLoadedReplacedAndTheAutoSaveDeleted() throws Exception {
        // The auto-save's name comes from AUTO_ARCHIVE and the game id. It is not listed with the
        // named saves, which are listed newest first.
        save(String.format(GameSnapshotManager.AUTO_ARCHIVE, GAME), "S0");
        save("存档1", "S1");
        save("存档2", "S2");
        assertEquals(Arrays.asList("存档2", "存档1"), listedNames());

        TimelineGameSnapshotModel one = GameSnapshotManager.getTimelineGameSnapshotBySnapshotName(GAME, "存档1");
        assertEquals("S1", one.getHoldingSceneID());
        // A loaded snapshot brings back its scene, its main role's properties, and the game's
        // tags, author and screenshots.
        assertEquals("S1", one.getMainRole().getPropertyByPropertyId("hp").getValue());
        assertEquals("悬疑", one.getGame().getTags().get(0).getName());
        assertEquals("作者", one.getGame().getAuthor().getName());
        assertEquals(Collections.singletonList("shot.png"), one.getGame().getScreenshots());
        assertEquals("存档1",
                GameSnapshotManager.getTimelineGameSnapshotBySnapshotId(GAME, one.getObjectID()).getName());

        RoleModel role = role("S3");
        // Updating by object id renames the save and replaces its content. The old name is gone,
        // and the updated save is listed first because it is now the newest.
        GameSnapshotManager.updateTimeline(one.getObjectID(), "存档3", game(), Collections.singletonList(role), role, "S3", null);
        assertNull(GameSnapshotManager.getTimelineGameSnapshotBySnapshotName(GAME, "存档1"));
        TimelineGameSnapshotModel three = GameSnapshotManager.getTimelineGameSnapshotBySnapshotName(GAME, "存档3");
        assertEquals("S3", three.getHoldingSceneID());
        assertEquals(1, three.getAllRoles().size());
        assertEquals(Arrays.asList("存档3", "存档2"), listedNames());

        assertEquals("S0", GameSnapshotManager.getTimelineAutoArchiveGameSnapshot(GAME).getHoldingSceneID());
        // Deleting the auto-save leaves the named saves as they were.
        GameSnapshotManager.deleteTimelineAutoArchiveGameSnapshot(GAME);
        assertNull(GameSnapshotManager.getTimelineAutoArchiveGameSnapshot(GAME));
        assertEquals(Arrays.asList("存档3", "存档2"), listedNames());
    }

    /**
     * Every achievement is marked obtained at time 42.
     */
    private static List<AchievementModel> achievements(String... ids) {
        List<AchievementModel> list = new ArrayList<>();
        for (String id : ids) {
            AchievementModel achievement = new AchievementModel();
            achievement.setId(id);
            achievement.setObtained(true);
            achievement.setWhen(42L);
            list.add(achievement);
        }
        return list;
    }

    private static List<String> storedAchievementIds() {
        List<String> ids = new ArrayList<>();
        for (AchievementModel a : AchievementManager.getAchievementsInStorage(GAME)) {
            assertTrue(a.isObtained());
            ids.add(a.getId());
        }
        return ids;
    }

    @Test
    public void achievementsAreReplacedAndReadBackFromTheFileAfterARestart() throws Exception {
        AchievementManager.saveAchievements(GAME, achievements("A1", "A2"));
        // Achievements for G001 are stored in G001.realm in the app's files directory; its bytes
        // are kept for the restart below.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), GAME + ".realm");
        byte[] savedBeforeRestart = Files.readAllBytes(file.toPath());

        // A second save replaces the stored set instead of adding to it.
        AchievementManager.saveAchievements(GAME, achievements("A3"));
        assertEquals(Collections.singletonList("A3"), storedAchievementIds());

        // every realm instance is closed after each call: the next one reads the file as a new process would
        Files.write(file.toPath(), savedBeforeRestart);
        // Once the earlier bytes are written back, the first set is read again.
        assertEquals(Arrays.asList("A1", "A2"), storedAchievementIds());
    }
}
