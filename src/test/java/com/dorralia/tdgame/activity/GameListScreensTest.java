/*
 * Robolectric tests of the game list, game detail and feedback screens. They run against a local
 * GameServer that serves files from stubs/server/data on the port of the app's server base URL, so
 * the app's own HTTP code is exercised. Replies arrive off the main thread, so await polls a
 * condition while idling the main looper until it holds or about ten seconds pass. setUp starts a
 * fresh server for each test. tearDown stops it and destroys the list screen if one was opened.
 */
package com.dorralia.tdgame.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.dorralia.tdgame.dialog.ShareDialog;
import com.dorralia.thedream.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.Callable;

import server.GameServer;

/** The game list, game detail and feedback screens against the game server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GameListScreensTest {
    /**
     * server.feedback holds the feedback bodies it has received, which the feedback tests compare.
     */
    private GameServer server;
    /**
     * Kept so that tearDown can destroy the list screen; it stays null in tests that never open
     * one.
     */
    private ActivityController<GameListActivity> listScreen;

    @Before
    public void setUp() throws Exception {
        // Only the port of the configured base URL is used, so the server listens where the app
        // will connect.
        int port = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.server_base_url)).getPort();
        server = new GameServer(port, new File("stubs/server/data"));
    }

    @After
    public void tearDown() {
        server.stop();
        if (listScreen != null) {
            listScreen.destroy(); // off the event bus
        }
    }

    private static void await(Callable<Boolean> condition) throws Exception {
        // Up to 500 rounds of a 20 ms sleep plus a main-looper idle, about ten seconds, before the
        // final assert fails. The condition is checked before each sleep, so one that already
        // holds costs no wait.
        for (int i = 0; i < 500 && !condition.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.call());
    }

    /**
     * Fails the test with an exception if the id is missing or is not a TextView.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private GameListActivity openList() throws Exception {
        listScreen = Robolectric.buildActivity(GameListActivity.class).setup();
        GameListActivity list = listScreen.get();
        final RecyclerView games = (RecyclerView) list.findViewById(R.id.rv_games);
        // Returns only once the game list's RecyclerView has bound exactly two rows from the
        // server's data.
        await(new Callable<Boolean>() {
            public Boolean call() {
                return games.getChildCount() == 2;
            }
        });
        return list;
    }

    private GameDetailActivity openDetail(Intent intent) {
        return Robolectric.buildActivity(GameDetailActivity.class, intent).setup().get();
    }

    @Test
    public void listShownPlayOpensDetailStartOpensGame() throws Exception {
        GameListActivity list = openList();
        View row = ((RecyclerView) list.findViewById(R.id.rv_games)).getChildAt(0);
        assertEquals(Arrays.asList("梦", "多拉", "冒险"), Arrays.asList(text(row, R.id.tv_title),
                text(row, R.id.tv_author), text(row, R.id.tv_label)));
        row.findViewById(R.id.btn_play).performClick();
        // Clicking Play only records the started intent, so the detail screen is built from that
        // intent separately.
        Intent detailIntent = shadowOf(list).getNextStartedActivity();
        assertEquals("G001", detailIntent.getStringExtra("game_id"));
        GameDetailActivity detail = openDetail(detailIntent);
        View content = detail.scrollView;
        assertEquals(Arrays.asList("梦", "多拉", "你在一片陌生的森林里醒来，一只老猫挡住了去路。"), Arrays.asList(
                text(content, R.id.tv_name), text(content, R.id.tv_author), text(content, R.id.tv_description)));
        ConvenientBanner<?> banner = (ConvenientBanner<?>) detail.findViewById(R.id.cb_screenshots);
        assertEquals(1, banner.getAdapter().getCount());
        // The game screen gets the id under arg_game_id, a different key from the detail screen's
        // game_id.
        detail.bottomBar.performClick();
        Intent game = shadowOf(detail).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), game.getComponent().getClassName());
        assertEquals("G001", game.getStringExtra("arg_game_id"));
        ListView menu = (ListView) list.findViewById(R.id.lv_navigation);
        // Menu position 1 starts the feedback screen, and position 3 adds the share dialog. The
        // looper is idled before looking the dialog up by its tag, so the fragment transaction has
        // run.
        menu.performItemClick(null, 1, 0);
        assertEquals(FeedbackActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        menu.performItemClick(null, 3, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(list.getSupportFragmentManager().findFragmentByTag("share") instanceof ShareDialog);
    }

    @Test
    public void detailBarsHidePastTheBannerAndShowAbove() throws Exception {
        openList();
        GameDetailActivity detail = openDetail(new Intent().putExtra("game_id", "G002"));
        ((TextView) detail.findViewById(R.id.tv_description)).setLines(100);
        // Bars hide once the scroll passes the banner height less 44 pixels: a 300-pixel banner
        // gives 256, so y = 257 hides them and y = 256 shows them again, in that order.
        int threshold = detail.findViewById(R.id.cb_screenshots).getHeight() - 44;
        shadowOf(Looper.getMainLooper()).idle();
        for (int y : new int[]{threshold + 1, threshold}) {
            detail.scrollView.scrollTo(0, y);
            // what the next frame's draw does (Robolectric draws no frames)
            ReflectionHelpers.callInstanceMethod(detail.scrollView.getViewTreeObserver(), "dispatchOnScrollChanged");
            int shown = y > threshold ? View.GONE : View.VISIBLE;
            assertEquals(Arrays.asList(shown, shown), Arrays.asList(detail.topBar.getVisibility(), detail.bottomBar.getVisibility()));
        }
    }

    private FeedbackActivity submit(String text) {
        // Sets the text, then runs the toolbar item whose id is 0 as the submit action.
        FeedbackActivity feedback = Robolectric.setupActivity(FeedbackActivity.class);
        ((TextView) feedback.findViewById(R.id.et_feedback)).setText(text);
        ((Toolbar) feedback.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(0, 0);
        return feedback;
    }

    @Test
    public void feedbackArrivesAtTheServer() throws Exception {
        // The surrounding spaces are trimmed before sending, since the server records only the
        // inner text.
        submit(" 很好玩 ");
        // Waits for the success toast, which appears only after the POST has returned.
        await(new Callable<Boolean>() {
            public Boolean call() {
                return "反馈成功，谢谢您的意见".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertEquals(Collections.singletonList("很好玩"), server.feedback);
    }

    @Test
    public void emptyFeedbackIsRefusedAndNotSent() throws Exception {
        submit("  ");
        // Blank text is refused with a toast. The sleep and idle give any request time to reach
        // the server before checking that none arrived.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertTrue(server.feedback.isEmpty());
    }
}
