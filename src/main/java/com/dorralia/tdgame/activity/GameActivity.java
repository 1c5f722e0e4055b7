/*
 * Runs the engine's timeline game screen with a three-item options menu and reports player actions
 * to StatTracker. onCreate copies the name, build and resource version of the session's current
 * game into fields, so every later stat call reports the same values along with gameId. Menu item
 * ids are MenuAction ordinals; onOptionsItemSelected turns them back into a MenuAction and hands
 * off to onSelect, which is also the MenuSelectListener entry. The menuShown flag makes sure each
 * opening and each closing of the menu is tracked once per showing.
 */
package com.dorralia.tdgame.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.dorralia.tdgame.dialog.DialogMode;
import com.dorralia.tdgame.dialog.GameStoreDialog;
import com.dorralia.tdgame.dialog.MenuAction;
import com.dorralia.tdgame.dialog.MenuSelectListener;
import com.dorralia.tdgame.stats.StatTracker;
import com.dorralia.tgengine.modules.timeline.TimelineGameActivity;
import com.dorralia.tgengine.vendor.manager.GameSession;
import com.dorralia.tgengine.vendor.model.dsl.GameModel;

/**
 * The game screen: the engine's timeline screen with the in-game menu (存档, 读档, 退出).
 */
public class GameActivity extends TimelineGameActivity implements MenuSelectListener {
    private String gameName;
    private int gameBuild;
    private int resourceVersion;
    /**
     * True between a tracked opening and its tracked closing; onMenuOpened sets it and
     * onPanelClosed clears it, so repeated callbacks are not counted twice.
     */
    private boolean menuShown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GameModel game = GameSession.getInstance().getCurrentGame();
        gameName = game.getName();
        gameBuild = game.getBuild();
        resourceVersion = game.getResourceVersionCode();
        // Reported once for each creation of the screen, so a re-created activity is counted
        // again.
        StatTracker.trackGameAccess(this, gameId, gameName, gameBuild, resourceVersion);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Ids come from MenuAction ordinals so that onOptionsItemSelected can look the action up
        // with MenuAction.values()[id]; any item added here must follow the same rule.
        menu.add(Menu.NONE, MenuAction.STORE.ordinal(), Menu.NONE, "存档");
        menu.add(Menu.NONE, MenuAction.READ.ordinal(), Menu.NONE, "读档");
        menu.add(Menu.NONE, MenuAction.EXIT.ordinal(), Menu.NONE, "退出");
        return true;
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        if (!menuShown) { // AppCompat reports one opening, and one closing, more than once
            menuShown = true;
            StatTracker.trackGameMenuOpen(this);
        }
        return super.onMenuOpened(featureId, menu);
    }

    @Override
    public void onPanelClosed(int featureId, Menu menu) {
        if (menuShown) {
            menuShown = false;
            StatTracker.trackGameMenuClose(this);
        }
        super.onPanelClosed(featureId, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onSelect(MenuAction.values()[item.getItemId()]);
        return true;
    }

    @Override
    public void onSelect(MenuAction action) {
        // Each case records its stat before acting, so EXIT is tracked even though finish ends the
        // screen right after.
        switch (action) {
            case STORE:
                StatTracker.trackGameSnapshotStore(this, gameId, gameName, gameBuild, resourceVersion);
                // STORE and READ build the same dialog for gameId; the only difference between
                // them is the fragment tag, which is the DialogMode name.
                GameStoreDialog.newInstance(this, gameId).show(getSupportFragmentManager(), DialogMode.STORE.name());
                break;
            case READ:
                StatTracker.trackGameSnapshotLoad(this, gameId, gameName, gameBuild, resourceVersion);
                GameStoreDialog.newInstance(this, gameId).show(getSupportFragmentManager(), DialogMode.READ.name());
                break;
            case EXIT:
                StatTracker.trackGameExit(this, gameId, gameName, gameBuild, resourceVersion);
                finish();
                break;
        }
    }
}
