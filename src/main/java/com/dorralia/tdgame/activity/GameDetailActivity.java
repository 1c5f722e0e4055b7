/*
 * Shows one game from the already fetched list and starts it. onCreate reads the id from the
 * "game_id" extra and finds the matching GameModel in GameDataController's list. It fills the
 * banner with the game's screenshots and sets the title, name, author and description views, then
 * hooks up a scroll listener sized by the banner's height. The start button passes the same id on
 * to GameActivity, but under the different key "arg_game_id".
 */
package com.dorralia.tdgame.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.dorralia.tdgame.bus.EventRegistry;
import com.dorralia.tdgame.state.GameDataController;
import com.dorralia.tgengine.vendor.model.dsl.GameModel;
import com.dorralia.thedream.R;

/**
 * A game of the fetched list: its screenshots in a banner, name, author and description; start opens the game.
 */
public class GameDetailActivity extends AppCompatActivity implements View.OnClickListener {
    DisplayImageOptions imageOptions;
    ScrollView scrollView;
    View topBar;
    View bottomBar;
    private String gameId;

    /**
     * Linear search by object id through the controller's current results; returns null when no
     * game matches.
     */
    private GameModel findGame(String gameId) {
        for (GameModel game : GameDataController.getInstance(EventRegistry.getInstance()).getGameList().getResults()) {
            if (game.getObjectId().equals(gameId)) {
                return game;
            }
        }
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_detail);
        // Images are cached in memory and on disk, and decoded as RGB_565, which takes 2 bytes a
        // pixel instead of the 4 of ARGB_8888.
        imageOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        scrollView = (ScrollView) findViewById(R.id.sv_detail);
        // The title view is kept as topBar and also receives the game's name below.
        topBar = findViewById(R.id.tv_title);
        bottomBar = findViewById(R.id.btn_start);
        bottomBar.setOnClickListener(this);
        gameId = getIntent().getStringExtra("game_id");
        // Precondition: the game must already be in the loaded list, since the result is used
        // right away without a null check.
        GameModel game = findGame(gameId);
        ConvenientBanner<String> banner = (ConvenientBanner<String>) findViewById(R.id.cb_screenshots);
        banner.setPages(new BannerHolderFactory(this), game.getScreenshots());
        ((TextView) topBar).setText(game.getName());
        ((TextView) findViewById(R.id.tv_name)).setText(game.getName());
        ((TextView) findViewById(R.id.tv_author)).setText(game.getAuthor().getName());
        ((TextView) findViewById(R.id.tv_description)).setText(game.getDesc());
        // The height comes from the banner's layout params, so it is the height set in the layout,
        // which is a negative constant if the layout uses match_parent or wrap_content.
        scrollView.getViewTreeObserver().addOnScrollChangedListener(
                new GameDetailScrollListener(this, banner.getLayoutParams().height));
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this, GameActivity.class);
        intent.putExtra("arg_game_id", gameId);
        startActivity(intent);
    }
}
