/*
 * Robolectric tests that drive the home screen and the game screen through Android lifecycle
 * calls, click their buttons and menus, and then check toasts, started intents, dialog fragments
 * found by tag, stored saves and logged stats. openHome and openGame keep their controllers in
 * fields, so tearDown can pause, stop and destroy whichever screens are still open, stop the
 * GameServer if a test started one, and drain the main looper. The main looper is paused, so
 * posted work only runs when run() idles it for some number of seconds; that is why nearly every
 * helper calls run(0) after a click. The update tests start a GameServer on the port of
 * server_base_url and wait for its replies, either through the event registry or by polling the
 * shown dialogs.
 */
package com.dorralia.tdgame.activity;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.OpenableColumns;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.*;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.ActionMenuView;
import androidx.fragment.app.DialogFragment;

import com.dorralia.tdgame.bus.EventRegistry;
import com.dorralia.tdgame.dialog.MenuAction;
import com.dorralia.tdgame.dialog.ShareDialog;
import com.dorralia.tdgame.state.GameListEvent;
import com.dorralia.tdgame.state.UpdateEvent;
import com.dorralia.thedream.R;
import com.dorralia.tgengine.modules.timeline.view.item.QaItemView;
import com.dorralia.tgengine.modules.timeline.view.item.TimelineInputItemView;
import com.dorralia.tgengine.vendor.manager.GameSession;
import com.dorralia.tgengine.vendor.model.dsl.RoleModel;
import com.dorralia.tgengine.vendor.model.snapshot.TimelineGameSnapshotModel;
import com.dorralia.tgengine.vendor.storage.manager.snapshot.GameSnapshotManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.*;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.*;
import java.util.concurrent.*;

import server.GameServer;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The Dream's screens as Android starts them: home (launcher), game screen, store and share dialogs, updates. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.dorralia.tgengine.modules.timeline.view") // animated rows count on the looper clock
public class TheDreamActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * The handlers below may be called off the main thread, so they fill this blocking queue and
     * the test reads it with a timeout. It is only filled after a test registers this object.
     */
    private final LinkedBlockingQueue<String> states = new LinkedBlockingQueue<String>();
    /**
     * These are null when no screen of that kind is open, so tearDown only closes screens that are
     * still alive.
     */
    private ActivityController<TheDreamActivity> home;
    private ActivityController<GameActivity> game;
    private GameServer server;

    /**
     * EventRegistry calls this once the test is registered; it records the list controller's state
     * as, for example, "game 5".
     */
    public void onEvent(GameListEvent event) {
        states.add("game " + event.state);
    }

    public void onEvent(UpdateEvent event) {
        states.add("update " + event.state);
    }

    @After
    public void tearDown() throws InterruptedException {
        // Unregistering first keeps events that arrive during teardown out of the queue.
        EventRegistry.getInstance().unregister(this);
        // The calls follow the real lifecycle order. A game already closed by leaveGame has a null
        // field here and is skipped.
        if (home != null) home.pause().stop().destroy();
        if (game != null) game.pause().stop().destroy();
        if (server != null) server.stop();
        Thread.sleep(50); // deliver a late reply: Robolectric drops the looper's queue, EventBus would wait for it
        // Runs whatever a late reply posted during the sleep.
        run(0);
    }

    /**
     * Builds the screen from the launcher intent, so it starts as it would from the home icon.
     */
    private TheDreamActivity openHome() {
        home = Robolectric.buildActivity(TheDreamActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).create();
        // This check sits between create() and start(), so it sees the animation attached during
        // creation.
        assertNotNull(home.get().findViewById(R.id.layout_btns).getAnimation()); // the button bar slides in
        home.start().postCreate(null).resume().visible();
        return home.get();
    }

    /**
     * setup() runs create, start, postCreate, resume and visible. run(1) then lets one second of
     * posted work run.
     */
    private GameActivity openGame(Intent intent) {
        game = Robolectric.buildActivity(GameActivity.class, intent).setup();
        run(1);
        return game.get();
    }

    /**
     * Starts game G001 with arg_restart true, so it begins fresh instead of loading a save.
     */
    private GameActivity openGame() {
        return openGame(new Intent(app, GameActivity.class).putExtra("arg_game_id", "G001").putExtra("arg_restart", true));
    }

    private void leaveGame() {
        // Setting the field to null afterwards stops tearDown from destroying the same screen a
        // second time.
        game.pause().stop().destroy();
        game = null;
    }

    /**
     * Advances the paused main looper's clock and runs every task that falls due in that time;
     * run(0) runs only the tasks already due.
     */
    private static void run(long seconds) {
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * Returns root so calls can be chained, as in storeAs(click(store, ...), name).
     */
    private static View click(View root, int id) {
        root.findViewById(id).performClick();
        run(0);
        return root;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Returns null when no fragment has that tag, which the tests use to check that a dialog has
     * closed.
     */
    private static View dialog(AppCompatActivity activity, String tag) {
        DialogFragment f = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        return f == null ? null : f.getView();
    }

    private void homeClick(int id) {
        click(home.get().getWindow().getDecorView(), id);
    }

    private String homeButtons() { // start, continue, again, store, share: 1 shown
        // Builds one digit per button, in the order listed. For example, "10001" means only start
        // and share are shown. isShown also needs every ancestor to be visible.
        String s = "";
        for (int id : new int[]{R.id.img_the_dream_btn_start, R.id.img_the_dream_btn_continue,
                R.id.img_the_dream_btn_again, R.id.img_the_dream_btn_store, R.id.img_the_dream_btn_share}) {
            s += home.get().findViewById(id).isShown() ? 1 : 0;
        }
        return s;
    }

    private View menu(MenuAction action) {
        // The menu item id is taken to be the action's ordinal, and the dialog it opens is found
        // by the action's name.
        shadowOf(game.get()).clickMenuItem(action.ordinal());
        run(0);
        return dialog(game.get(), action.name());
    }

    private static void storeAs(View store, String name) {
        ((EditText) store.findViewById(R.id.et_input_store)).setText(name);
        click(store, R.id.btn_input_store_confirm);
    }

    /**
     * Lists the names of G001's saved snapshots in the order GameSnapshotManager returns them.
     */
    private static List<String> saves() {
        List<String> names = new ArrayList<String>();
        for (TimelineGameSnapshotModel s : GameSnapshotManager.getTimelineGameSnapshotsByGameID("G001")) names.add(s.getName());
        return names;
    }

    /**
     * The update check can show two alerts at once, so this looks through every shown dialog for
     * one that is still showing and has the given title. It returns null if there is none.
     */
    private static AlertDialog alert(String title) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && title.equals(message(d, androidx.appcompat.R.id.alertTitle))) return (AlertDialog) d;
        }
        return null;
    }

    private static String message(Dialog d, int id) {
        return text(d.getWindow().getDecorView(), id);
    }

    private View lastRow() {
        // The first child of the content view is taken to be the timeline list; its last child is
        // the row returned.
        ViewGroup list = (ViewGroup) ((ViewGroup) game.get().findViewById(android.R.id.content)).getChildAt(0);
        return list.getChildAt(list.getChildCount() - 1);
    }

    /**
     * Reads role R001 from the current game session.
     */
    private static RoleModel hero() {
        return GameSession.getInstance().getRoleManager().findRole("R001");
    }

    private void serve(File folder) throws Exception {
        // Listens on the port of server_base_url so the app's requests reach this server, which
        // serves the files in folder.
        server = new GameServer(Uri.parse(app.getString(R.string.server_base_url)).getPort(), folder);
    }

    @Test
    public void homeButtonsFollowAutoSaveAndSaves() {
        openHome();
        // With no auto-save and no saves, only start and share are shown.
        assertEquals("10001", homeButtons());
        // Home pauses before the game is set up and stops after it, which is the order Android
        // uses when one screen opens another.
        home.pause();
        openGame();
        home.stop();
        game.pause(); // Back: the game pauses, home comes back, then the game stops
        home.restart().resume();
        assertEquals("01101", homeButtons()); // leaving keeps the auto-save
        // The game finishes only after home is back. The field is then set to null by hand because
        // leaveGame would pause the game again.
        game.stop().destroy();
        game = null;
        home.pause();
        // A named save also shows the store button, which gives "01111" below.
        assertTrue(openGame().saveSnapshot("存档一"));
        leaveGame();
        home.resume();
        assertEquals("01111", homeButtons());
    }

    @Test
    public void startContinueAndAgainOpenTheGameScreen() {
        TheDreamActivity activity = openHome();
        homeClick(R.id.img_the_dream_btn_continue);
        // With no auto-save yet, continue shows this toast and starts nothing.
        assertEquals("读取自动存档失败，请重新开始", toast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        homeClick(R.id.img_the_dream_btn_start);
        Intent start = shadowOf(activity).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), start.getComponent().getClassName());
        // The intent that start produced is used to open the game, which shows the first line of
        // the story.
        assertEquals("你在一片陌生的森林里醒来。", text(openGame(start).getWindow().getDecorView(), com.dorralia.tgengine.R.id.tv_content));
        leaveGame();

        // Pausing and resuming home makes it see the auto-save that leaving the game wrote.
        home.pause().resume();
        homeClick(R.id.img_the_dream_btn_continue);
        Intent resume = shadowOf(activity).getNextStartedActivity();
        assertEquals("G001_auto_archive", resume.getStringExtra("arg_snapshotName"));
        assertFalse(resume.getBooleanExtra("arg_restart", true));

        homeClick(R.id.img_the_dream_btn_again);
        Intent again = shadowOf(activity).getNextStartedActivity();
        assertTrue(again.getBooleanExtra("arg_restart", false));
        // Creating a game with arg_restart true is enough to delete the auto-save; the screen
        // never needs to resume.
        Robolectric.buildActivity(GameActivity.class, again).create().destroy();
        assertNull(GameSnapshotManager.getTimelineAutoArchiveGameSnapshot("G001"));
    }

    @Test
    @Config(qualifiers = "land") // the store dialog's landscape branch
    public void storeOnHomeLoadsASaveInTheGameScreen() {
        // The save is made before home opens, so the store dialog lists it in its first slot.
        assertTrue(openGame().saveSnapshot("存档一"));
        leaveGame();
        TheDreamActivity activity = openHome();
        homeClick(R.id.img_the_dream_btn_store);
        View store = dialog(activity, "READ_WITHOUT_FRAGMENT");
        assertEquals("读档", text(store, R.id.tv_store_title));
        assertEquals("存档一", text(store, R.id.tv_vertical1));
        click(store, R.id.layout_vertical6); // an empty slot asks nothing
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);

        // A used slot asks for confirmation in an AlertDialog that quotes the save's name.
        click(store, R.id.layout_vertical1);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定载入“存档一”？", message(confirm, android.R.id.message));
        // Cancelling shows a toast and also closes the store dialog, so the next round has to open
        // it again.
        confirm.getButton(BUTTON_NEGATIVE).performClick();
        run(0);
        assertEquals("已取消", toast());
        assertNull(dialog(activity, "READ_WITHOUT_FRAGMENT"));

        homeClick(R.id.img_the_dream_btn_store);
        click(dialog(activity, "READ_WITHOUT_FRAGMENT"), R.id.layout_vertical1);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(BUTTON_POSITIVE).performClick();
        run(0);
        Intent load = shadowOf(activity).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), load.getComponent().getClassName());
        assertEquals("存档一", load.getStringExtra("arg_snapshotName"));
        assertEquals("已载入", toast());
    }

    @Test
    public void gameMenuStoreReadExit() {
        openGame();
        // STORE and READ both fill tv_store_title, with different text.
        assertEquals("存档", text(menu(MenuAction.STORE), R.id.tv_store_title));
        // Closes the store dialog, so the read dialog is the only one open.
        game.get().getSupportFragmentManager().popBackStackImmediate();
        assertEquals("读档", text(menu(MenuAction.READ), R.id.tv_store_title));
        // The exit action finishes the game activity.
        menu(MenuAction.EXIT);
        assertTrue(game.get().isFinishing());
    }

    @Test
    public void storeInEmptySlotRefusesEmptyOrTakenName() {
        openGame();
        menu(MenuAction.STORE);
        game.recreate(); // the system rebuilds the screen and its dialog, as on a rotation
        // After the rebuild, the dialog fragment is found by its tag again in the new activity.
        View store = click(dialog(game.get(), MenuAction.STORE.name()), R.id.layout_vertical1);
        // An empty slot fills the input with a default name: a four-digit number followed by five
        // two-digit groups, joined by "-" and "_".
        assertTrue(text(store, R.id.et_input_store).matches("\\d{4}-\\d\\d-\\d\\d_\\d\\d-\\d\\d-\\d\\d"));
        storeAs(store, "存档一");
        assertEquals("存档成功", toast());
        assertEquals(Arrays.asList("存档一"), saves());

        store = click(menu(MenuAction.STORE), R.id.layout_vertical2);
        // A single space is refused like an empty name.
        storeAs(store, " ");
        assertEquals("请输入要保存的存档名字", toast());
        // A name that is already taken is refused, and the list still holds just one save.
        storeAs(store, "存档一");
        assertEquals("“存档一”已经存在", toast());
        assertEquals(Arrays.asList("存档一"), saves());
    }

    @Test
    public void storeInUsedSlotReplacesThatSave() {
        assertTrue(openGame().saveSnapshot("旧档"));
        // A used slot first shows a prompt to replace the save that quotes its name.
        View store = click(menu(MenuAction.STORE), R.id.layout_vertical1);
        assertEquals("确认覆盖“旧档”?", text(store, R.id.tv_replace_store));
        // Confirming the replacement leads to the name input. The new name takes the old save's
        // place, so the list still has one entry.
        storeAs(click(store, R.id.btn_replace_store_confirm), "新档");
        assertEquals("存档成功", toast());
        assertEquals(Arrays.asList("新档"), saves());
    }

    @Test
    public void readRestoresRolesAndSceneAndDropsTheReplacedStorysWakeUp() {
        GameActivity activity = openGame();
        // Ten seconds of looper time bring the story to its question, where the save is made with
        // courage 0.
        run(10);
        assertTrue(activity.saveSnapshot("甲")); // at the question
        // The first answer raises courage to 1.
        click(lastRow(), com.dorralia.tgengine.R.id.v_firstAnswer);
        run(5);
        assertEquals(1, hero().getIntegerValueForProperty("courage"));

        EditText input = ((TimelineInputItemView) lastRow()).getEdtInput();
        input.requestFocus();
        input.setText("小红");
        // Sending IME_ACTION_DONE submits the typed name the way the keyboard would. The next ten
        // seconds raise courage to 3 and schedule an alarm.
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        run(10);
        assertEquals(3, hero().getIntegerValueForProperty("courage"));
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        assertNotNull(alarms.peekNextScheduledAlarm()); // the sleeping line's wake-up

        // Reads save "甲" from the first slot and confirms the dialog.
        click(menu(MenuAction.READ), R.id.layout_vertical1);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(BUTTON_POSITIVE).performClick();
        run(1);
        assertEquals("读档成功", toast());
        // Loading restores the roles as they were at the save: courage 0 and the default nickname.
        // The pending alarm is also cancelled.
        assertEquals(0, hero().getIntegerValueForProperty("courage"));
        assertEquals("旅人", hero().getStringValueForPropertyByNameOrID("nickname"));
        assertNull(alarms.peekNextScheduledAlarm());
        run(30); // past the replaced story's wake-up time
        // After the replaced story's wake-up time has passed, the last row is still the restored
        // question.
        assertTrue(lastRow() instanceof QaItemView);
    }

    @Test
    public void shareToPlatformsCopyLinkAndTapOutside() {
        TheDreamActivity activity = openHome();
        // Each platform button shows the success toast and closes the share dialog.
        for (int id : new int[]{R.id.layout_share_wechat, R.id.layout_share_friends, R.id.layout_share_qq, R.id.layout_share_qq_zone}) {
            homeClick(R.id.img_the_dream_btn_share);
            click(dialog(activity, "share"), id);
            assertEquals("分享成功", toast());
            assertNull(dialog(activity, "share"));
        }
        homeClick(R.id.img_the_dream_btn_share);
        ShareDialog share = (ShareDialog) activity.getSupportFragmentManager().findFragmentByTag("share");
        // The share listener's callbacks are called directly. An error and a cancel each show
        // their own toast, and the dialog stays open.
        share.onError(null, 9, new RuntimeException());
        run(0);
        assertEquals("分享失败", toast());
        share.onCancel(null, 9);
        run(0);
        assertEquals("已放弃分享", toast());
        // After the rebuild, the open share dialog is found again by its tag.
        home.recreate(); // the system rebuilds the screen and its dialog, as on a rotation
        activity = home.get();
        // Copy link puts share_content on the clipboard and closes the dialog.
        click(dialog(activity, "share"), R.id.layout_share_link);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(activity.getString(R.string.share_content), clipboard.getText().toString());
        assertEquals("复制成功", toast());
        assertNull(dialog(activity, "share"));

        homeClick(R.id.img_the_dream_btn_share);
        // A tap on the dialog's root area, outside its buttons, closes it.
        click(dialog(activity, "share"), R.id.layout_share_root);
        assertNull(dialog(activity, "share"));
    }

    @Test
    public void newerServerShowsUpdateDialogsAndApkDownloadInstalls() throws Exception {
        // The server serves the files under stubs/server/data, and the test expects them to report
        // a newer app and newer resources.
        serve(new File("stubs/server/data"));
        TheDreamActivity activity = openHome();
        // Replies arrive on another thread and post to the paused looper. Each round sleeps 20 ms
        // and then runs the looper, up to 500 rounds (about ten seconds), until both alerts are
        // shown.
        for (int i = 0; i < 500 && (alert("发现更新") == null || alert("发现游戏资源有更新") == null); i++) {
            Thread.sleep(20);
            run(0);
        }
        assertEquals("游戏资源有新内容。", message(alert("发现游戏资源有更新"), android.R.id.message));
        AlertDialog update = alert("发现更新");
        assertEquals("新版本：修复了已知问题。", message(update, android.R.id.message));
        // Confirming the app update queues exactly one DownloadManager request.
        update.getButton(BUTTON_POSITIVE).performClick();
        run(0);
        assertEquals(1, shadowOf((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE)).getRequestCount());

        // No real download takes place, so the test creates the expected file itself. It then
        // broadcasts completion with the activity's own download id.
        File apk = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), activity.apkFileName);
        assertTrue(apk.createNewFile());
        activity.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, activity.apkDownloadId));
        run(0);
        Intent install = shadowOf(activity).getNextStartedActivity();
        // The install intent views the file as an APK.
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content", install.getData().getScheme()); // the installer reads it through the FileProvider
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // Querying the content URI resolves to the file created above.
        Cursor file = activity.getContentResolver().query(install.getData(), null, null, null, null);
        assertTrue(file.moveToFirst());
        assertEquals(apk.getName(), file.getString(file.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
        file.close();
    }

    @Test
    public void noUpdateWhenServerIsNotNewer() throws Exception {
        // Copies the G001 details with build and resource_version_code lowered from 2 to 1, so the
        // server reports nothing newer.
        File folder = Files.createTempDirectory("server").toFile();
        new File(folder, "games").mkdirs();
        String details = new String(Files.readAllBytes(new File("stubs/server/data/games/G001.json").toPath()), "UTF-8");
        Files.write(new File(folder, "games/G001.json").toPath(), details.replace("\"build\": 2", "\"build\": 1")
                .replace("\"resource_version_code\": 2", "\"resource_version_code\": 1").getBytes("UTF-8"));
        serve(folder);
        EventRegistry.getInstance().register(this);
        openHome();
        String state;
        // Skips earlier states such as "game 4" until the details arrive. A poll that times out
        // gives null and ends the loop.
        do state = states.poll(10, TimeUnit.SECONDS); while (state != null && !state.equals("game 5"));
        assertEquals("game 5", state);
        Thread.sleep(50); // the home screen gets it after this test's listener
        run(0);
        // After the details, no further state is posted and no dialog is shown.
        assertNull(states.poll());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void statsGoToMta() {
        openHome();
        // Opening home logs the app key first. Pressing start then logs cover_access with the game
        // id, followed by cover_start.
        homeClick(R.id.img_the_dream_btn_start);
        String log = "";
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MTA")) log += item.msg + "\n";
        assertTrue(log, log.startsWith("start appkey=" + app.getString(R.string.key_mta_appkey)));
        assertTrue(log, log.matches("(?s).*\ncover_access \\{[^\n]*game_id=G001.*\ncover_start \\{.*"));

        ArrayList<View> overflow = new ArrayList<View>();
        // The overflow button is found by its content description.
        openGame().getWindow().getDecorView().findViewsWithText(overflow, game.get().getString(
                androidx.appcompat.R.string.abc_action_menu_overflow_description), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        ShadowLog.clear();
        // Two rounds of opening the menu and dismissing it beside the menu log an open/close pair
        // each time.
        for (int i = 0; i < 2; i++) {
            overflow.get(0).performClick();
            run(0);
            ((ActionMenuView) overflow.get(0).getParent()).dismissPopupMenus(); // a tap beside the menu
            run(0);
        }
        log = "";
        // Only the first word of each message is kept, which is the event name.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MTA")) log += item.msg.split(" ")[0] + ",";
        assertEquals("game_menu_open,game_menu_close,game_menu_open,game_menu_close,", log);
    }
}
