/*
 * Lists the session's games through GameModelAdapter; tapping a row goes to GameItemClickListener,
 * which opens DetailActivity for that row's position.
 */
package com.dorralia.tgengine.modules.functional.activity;

import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.widget.ListView;

import com.dorralia.tgengine.R;
import com.dorralia.tgengine.modules.functional.adapter.GameModelAdapter;

public class GameActivity extends AppCompatActivity{

    private ListView gameList;

    private void initViews(){
        gameList = (ListView) findViewById(R.id.lv_games);
        gameList.setAdapter(new GameModelAdapter());
        gameList.setOnItemClickListener(new GameItemClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_games);
        // initViews must follow setContentView, because findViewById looks up lv_games in the
        // layout that call sets.
        initViews();
    }
}
