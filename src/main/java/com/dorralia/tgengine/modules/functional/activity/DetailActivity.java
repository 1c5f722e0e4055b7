/*
 * Detail screen for one game. onCreate looks the game up in GameSession by the list index passed
 * in the intent. initViews then shows the game's name and attaches the start, restart and resume
 * click listeners. Those listeners read the package-visible game field, so they work only after
 * initViews has run with a game that was found.
 */
package com.dorralia.tgengine.modules.functional.activity;

import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.dorralia.tgengine.R;
import com.dorralia.tgengine.vendor.manager.GameSession;
import com.dorralia.tgengine.vendor.model.dsl.GameModel;

public class DetailActivity extends AppCompatActivity {

    GameModel game;
    private TextView nameView;
    private View startButton;
    private View restartButton;
    private View resumeButton;

    private void initViews() {
        nameView = (TextView) findViewById(R.id.tv_name);
        startButton = findViewById(R.id.v_start);
        restartButton = findViewById(R.id.v_restart);
        resumeButton = findViewById(R.id.v_resume);

        nameView.setText(game.getName());
        startButton.setOnClickListener(new DetailPlayListener(this));
        restartButton.setOnClickListener(new DetailRestartListener(this));
        resumeButton.setOnClickListener(new DetailRecordsListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);

        // A missing extra gives -1, which skips the lookup and leaves game null and the views
        // unbound.
        int index = getIntent().getIntExtra("arg_index", -1);

        if(index >= 0) {
            game = GameSession.getInstance().getGames().get(index);
            initViews();
        }
    }
}
