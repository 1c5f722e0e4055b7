/*
 * Main list screen. On creation it registers with EventRegistry, sets up the game RecyclerView and
 * the navigation ListView, and asks UpdateChecker for the game list. The answer arrives later as a
 * GameListEvent; when its state is 2, the adapter is given GameDataController's current results. A
 * navigation click at position 1 opens feedback and one at position 3 opens a share dialog; other
 * positions do nothing. onDestroy undoes the registration made in onCreate.
 */
package com.dorralia.tdgame.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dorralia.tdgame.adapter.GameListAdapter;
import com.dorralia.tdgame.adapter.NavigationAdapter;
import com.dorralia.tdgame.api.UpdateChecker;
import com.dorralia.tdgame.bus.EventRegistry;
import com.dorralia.tdgame.dialog.ShareDialog;
import com.dorralia.tdgame.state.GameDataController;
import com.dorralia.tdgame.state.GameListEvent;
import com.dorralia.thedream.R;

/**
 * The games the server lists, with a side menu (我的游戏/意见反馈/关于我们/分享).
 */
public class GameListActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {
    private EventRegistry eventBus;
    private GameDataController gameStateProvider;
    private GameListAdapter gameListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_list);
        eventBus = EventRegistry.getInstance();
        gameStateProvider = GameDataController.getInstance(eventBus);
        // Registration happens before the list is requested, so no event that follows from the
        // request can arrive before this screen listens.
        eventBus.register(this);
        RecyclerView gameList = (RecyclerView) findViewById(R.id.rv_games);
        gameList.setLayoutManager(new LinearLayoutManager(this));
        gameListAdapter = new GameListAdapter(this);
        gameList.setAdapter(gameListAdapter);
        ListView navigation = (ListView) findViewById(R.id.lv_navigation);
        navigation.setAdapter(new NavigationAdapter(this));
        navigation.setOnItemClickListener(this);
        UpdateChecker.getInstance(eventBus).requestGameList(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, the registry would keep delivering events to a destroyed activity.
        eventBus.unregister(this);
    }

    public void onEventMainThread(GameListEvent event) {
        // Only state 2 changes the list; any other state leaves the shown games as they are.
        switch (event.state) {
            case 2:
                // The games are read from the controller, not from the event, so the event only
                // signals when to refresh.
                gameListAdapter.setGameModels(gameStateProvider.getGameList().getResults());
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (position) {
            case 1:
                startActivity(new Intent(this, FeedbackActivity.class));
                break;
            case 3:
                // The share dialog takes its title, text and link from string resources, plus an
                // empty string and null as its last two arguments.
                ShareDialog shareDialog = ShareDialog.newInstance(
                        getString(R.string.share_title),
                        getString(R.string.share_content),
                        getString(R.string.share_url),
                        "",
                        null);
                shareDialog.show(getSupportFragmentManager(), "share");
                break;
        }
    }
}
