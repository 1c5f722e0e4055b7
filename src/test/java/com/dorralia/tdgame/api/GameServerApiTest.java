/*
 * Tests that send GameApi requests to a GameServer serving stubs/server/data, and check the state
 * numbers that GameDataController and UpdateController post as GameListEvent and UpdateEvent. Each
 * test registers itself on EventRegistry, asks UpdateChecker for something, and reads the next two
 * states with next2. As the tests show, game-list states are 1 on-going, 2 done and 3 failed,
 * details use 4, 5 and 6, and app and resource updates reuse 1–3 and 4–6. tearDown stops the
 * server and clears GameSession's cached games, so later lookups in the session do not return
 * games cached by an earlier test.
 */
package com.dorralia.tdgame.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import android.content.Context;
import android.net.Uri;

import com.dorralia.tdgame.bus.EventRegistry;
import com.dorralia.tdgame.comm.device.DownloadUtil;
import com.dorralia.tdgame.comm.device.SdCardUtils;
import com.dorralia.tdgame.model.AppUpdateEvent;
import com.dorralia.tdgame.model.GameListResponse;
import com.dorralia.tdgame.model.ResourceUpdateEvent;
import com.dorralia.tdgame.model.VersionInfoEvent;
import com.dorralia.tdgame.state.GameDataController;
import com.dorralia.tdgame.state.GameListEvent;
import com.dorralia.tdgame.state.UpdateController;
import com.dorralia.tdgame.state.UpdateEvent;
import com.dorralia.thedream.R;
import com.dorralia.tgengine.TimelineGame;
import com.dorralia.tgengine.util.TextFileReader;
import com.dorralia.tgengine.vendor.manager.GameSession;
import com.dorralia.tgengine.vendor.model.dsl.GameModel;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import server.GameServer;

/** The requests to the game server (its stand-in, on the port of server_base_url) and the controllers' states. */
@RunWith(RobolectricTestRunner.class)
public class GameServerApiTest {
    /**
     * Events may arrive on a network thread, so the two queues block and are read with timeouts.
     */
    private final BlockingQueue<Integer> gameStates = new LinkedBlockingQueue<Integer>();
    private final BlockingQueue<Integer> updateStates = new LinkedBlockingQueue<Integer>();
    private final EventRegistry bus = EventRegistry.getInstance();
    /**
     * Both controllers are taken from their getInstance methods for the same bus when the test
     * object is built.
     */
    private final GameDataController games = GameDataController.getInstance(bus);
    private final UpdateController updates = UpdateController.getInstance(bus);
    private Context app;
    private UpdateChecker checker;
    private GameServer server;
    private int port;

    public void onEvent(GameListEvent event) {
        gameStates.add(event.state);
    }

    public void onEvent(UpdateEvent event) {
        updateStates.add(event.state);
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        GameApi.init(app);
        // Uses the port of server_base_url so the API's requests reach the local server.
        port = Uri.parse(app.getString(R.string.server_base_url)).getPort();
        server = new GameServer(port, new File("stubs/server/data"));
        checker = UpdateChecker.getInstance(bus);
        bus.register(this);
    }

    @After
    public void tearDown() throws Exception {
        bus.unregister(this);
        server.stop();
        dropCachedGames();
    }

    /**
     * Waits up to ten seconds for each of two states. A poll that times out gives null, which
     * fails the list comparison.
     */
    private static List<Integer> next2(BlockingQueue<Integer> states) throws InterruptedException {
        return Arrays.asList(states.poll(10, TimeUnit.SECONDS), states.poll(10, TimeUnit.SECONDS));
    }

    private static void dropCachedGames() throws Exception {
        // Sets GameSession's private games field to null through reflection.
        Field games = GameSession.class.getDeclaredField("games");
        games.setAccessible(true);
        games.set(GameSession.getInstance(), null);
    }

    @Test
    public void gameDetailsArriveInState5() throws Exception {
        checker.checkForUpdate(app, "G001");
        // Details go from on-going (4) to done (5), and the stored model carries the server's
        // build, resource version and update time in milliseconds.
        assertEquals(Arrays.asList(4, 5), next2(gameStates));
        GameModel game = games.getGameDetails().getResult();
        assertEquals(2, game.getBuild());
        assertEquals(2, game.getResourceVersionCode());
        assertEquals(1510000000000L, game.getUpdateAt().getTime());
    }

    @Test
    public void gameListArrivesInState2() throws Exception {
        checker.requestGameList(app);
        // The game list goes from 1 to 2.
        assertEquals(Arrays.asList(1, 2), next2(gameStates));
        assertEquals("梦中小镇", games.getGameList().getResults().get(1).getName());
    }

    @Test
    public void appAndResourceUpdatesArriveInStates2And5() throws Exception {
        // The app update check posts 1 then 2, and the resource check posts 4 then 5, both on the
        // update queue.
        checker.requestAppUpdate(app, "G001", 1);
        assertEquals(Arrays.asList(1, 2), next2(updateStates));
        assertEquals(2, updates.getUpdateApk().getResult().getVersionCode());
        checker.requestResourceUpdate(app, "G001", 1);
        assertEquals(Arrays.asList(4, 5), next2(updateStates));
        assertEquals("http://127.0.0.1:18080/files/G001-res2.zip", updates.getUpdateRes().getResult().getUrl());
    }

    @Test
    public void missingReplyBadReplyAndServerDownFail() throws Exception {
        // The server has no details for G404, so the request ends in state 6.
        checker.checkForUpdate(app, "G404");
        assertEquals(Arrays.asList(4, 6), next2(gameStates));
        server.stop();
        File folder = Files.createTempDirectory("server").toFile();
        new File(folder, "games/G001").mkdirs();
        // The resource reply is cut off in the middle of its JSON, so parsing fails and the update
        // ends in 6.
        Files.write(new File(folder, "games/G001/resource.json").toPath(), "{\"result\": {\"url\":".getBytes());
        server = new GameServer(port, folder);
        checker.requestResourceUpdate(app, "G001", 1);
        assertEquals(Arrays.asList(4, 6), next2(updateStates));
        server.stop();
        // With no server listening, the app update request fails with state 3.
        checker.requestAppUpdate(app, "G001", 1);
        assertEquals(Arrays.asList(1, 3), next2(updateStates));
    }

    @Test
    public void resourceZipInstallsAndTheEngineReadsItsGames() throws Exception {
        checker.checkForUpdate(app, "G001");
        // Only waits for the details; the states themselves are checked elsewhere.
        next2(gameStates);
        VersionInfoEvent details = games.getGameDetails();
        File zip = new File(app.getCacheDir(), "res2.zip");
        ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip));
        out.putNextEntry(new ZipEntry("G001/script/roles.json"));
        out.write("{\"roles\":[]}".getBytes());
        out.close();
        // as TheDreamActivity.installResource does it
        String dataPath = SdCardUtils.getSdCardDataPath(app);
        // Unpacks the zip into the data path and writes the details beside it, before the engine
        // is pointed at that path.
        DownloadUtil.unzip(zip, new File(dataPath));
        DownloadUtil.saveGameJson(app, details);
        TimelineGame.setGameFileDirPath(dataPath);
        // Clears the cached games so findGame reads the files that were just written.
        dropCachedGames();
        GameModel game = GameSession.getInstance().findGame("G001");
        assertEquals(details.getResult().getUpdateAt(), game.getUpdateAt());
        assertEquals(2, game.getResourceVersionCode());
        assertEquals("{\"roles\":[]}", TextFileReader.readText("G001/script/roles.json"));
    }

    @Test
    public void controllersStateForEachAction() {
        Gson gson = new Gson();
        GameListResponse list = new GameListResponse();
        VersionInfoEvent details = new VersionInfoEvent();
        AppUpdateEvent apk = gson.fromJson("{\"result\":{}}", AppUpdateEvent.class);
        ResourceUpdateEvent res = gson.fromJson("{\"result\":{}}", ResourceUpdateEvent.class);
        // Each row holds the action, the expected state, and then optional key/value data. A
        // complete action with no data, or whose event has no result, posts the failed state. For
        // example, new AppUpdateEvent() gives 3, while one parsed from {"result":{}} gives 2.
        Object[][] cases = {
                {"action-load-gamelist-on-going", 1}, {"action-load-gamelist-complete", 2, "key-game-list", list},
                {"action-load-gamelist-complete", 3}, {"action-load-gamelist-failed", 3},
                {"action-load-gamedetails-on-going", 4}, {"action-load-gamedetails-complete", 5, "key-game-details", details},
                {"action-load-gamedetails-complete", 6}, {"action-load-gamedetails-failed", 6},
                {"action-update-apk-on-going", 1}, {"action-update-apk-complete", 2, "key-update-apk", apk},
                {"action-update-apk-complete", 3, "key-update-apk", new AppUpdateEvent()},
                {"action-update-apk-complete", 3}, {"action-update-apk-failed", 3},
                {"action-update-res-on-going", 4}, {"action-update-res-complete", 5, "key-update-res", res},
                {"action-update-res-complete", 6, "key-update-res", new ResourceUpdateEvent()},
                {"action-update-res-complete", 6}, {"action-update-res-failed", 6}};
        for (Object[] c : cases) {
            String action = (String) c[0];
            // Everything from index 2 onward is passed as the event's data.
            bus.postEventWithData(action, Arrays.copyOfRange(c, 2, c.length));
            BlockingQueue<Integer> states = action.contains("update") ? updateStates : gameStates;
            // Polls without waiting, so the state must already be queued when postEventWithData
            // returns.
            assertEquals(action, c[1], states.poll());
            if (action.endsWith("complete")) {
                Object kept = action.contains("gamelist") ? games.getGameList() : action.contains("gamedetails")
                        ? games.getGameDetails() : action.contains("apk") ? updates.getUpdateApk() : updates.getUpdateRes();
                // Only the successful states 2 and 5 keep the very object that was posted; every
                // failed completion leaves null.
                if (c[1].equals(2) || c[1].equals(5)) {
                    assertSame(c[3], kept);
                } else {
                    assertNull(kept);
                }
            }
        }
    }

    @Test
    public void emptyTypeOrOddDataRefused() {
        // An empty action, and a key with no value, must each throw IllegalArgumentException.
        for (Object[] call : new Object[][]{{""}, {"action-update-apk-complete", "key-update-apk"}}) {
            try {
                bus.postEventWithData((String) call[0], Arrays.copyOfRange(call, 1, call.length));
                fail();
            } catch (IllegalArgumentException expected) {
            }
        }
        // Neither refused call may post a state.
        assertNull(updateStates.poll());
    }
}
