/*
 * Lists a game's roles and, on a tap, sets the picked role as main and opens the scene screen for
 * the same game. The game id travels in the arg_game_id extra, and the session launches that game
 * in onCreate and again on each pick.
 */
package com.dorralia.tgengine.modules.roles.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.widget.ListView;

import com.dorralia.tgengine.R;
import com.dorralia.tgengine.modules.multiscenes.activity.MultiSceneActivity;
import com.dorralia.tgengine.modules.roles.adapter.RolesAdapter;
import com.dorralia.tgengine.vendor.manager.GameSession;
import com.dorralia.tgengine.vendor.manager.RoleManager;
import com.dorralia.tgengine.vendor.model.dsl.RoleModel;

import java.util.List;

public class RolesListActivity extends AppCompatActivity {
    private ListView rolesListView;

    /**
     * Indexes the session's role list by the list position; a missing game, role manager or list,
     * or a position outside 0 to size minus 1, ends the call without navigating.
     */
    public void onRoleSelected(int positon) {
        GameSession session = GameSession.getInstance();
        session.launchGame(getIntent().getStringExtra("arg_game_id")); // each pick plays the game afresh
        if (session.getCurrentGame() != null) {
            RoleManager roleManager = session.getRoleManager();
            if (roleManager != null) {
                List<RoleModel> roleModels = roleManager.getRoles();
                if (roleModels != null && positon >= 0 && positon < roleModels.size()) {
                    roleManager.setMainRole(roleModels.get(positon));
                    startActivity(new Intent(this, MultiSceneActivity.class).putExtra("arg_game_id", getIntent().getStringExtra("arg_game_id")));
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_roles);
        GameSession.getInstance().launchGame(getIntent().getStringExtra("arg_game_id"));

        rolesListView = (ListView) findViewById(R.id.lv_roles);
        RolesAdapter adapter = new RolesAdapter();
        rolesListView.setAdapter(adapter);
        rolesListView.setOnItemClickListener(new RoleItemClickListener(this));
    }
}
