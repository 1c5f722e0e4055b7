/*
 * Copies the roles of the session's current game into RoleInfo objects once, at construction, and
 * serves them by index.
 */
package com.dorralia.tgengine.modules.roles.model;

import com.dorralia.tgengine.vendor.manager.GameSession;
import com.dorralia.tgengine.vendor.manager.RoleManager;
import com.dorralia.tgengine.vendor.model.dsl.GameModel;
import com.dorralia.tgengine.vendor.model.dsl.RoleModel;

import java.util.ArrayList;
import java.util.List;

public class RoleInfoList {
    private List<RoleInfo> roles = new ArrayList<>();

    public RoleInfoList() {
        final GameSession session = GameSession.getInstance();
        GameModel gameModel = session.getCurrentGame();
        RoleManager roleManager = session.getRoleManager();
        // With no current game, no role manager or a null role list, the list stays empty and
        // getCount returns 0.
        if (gameModel != null && roleManager != null) {
            List<RoleModel> roleModels = roleManager.getRoles();
            if (roleModels != null) {
                for (RoleModel model : roleModels) {
                    String avatarId = model.getPortrait();
                    // Each entry uses the current game's object id, so avatars load from that
                    // game.
                    roles.add(new RoleInfo(gameModel.getObjectId(), avatarId,
                            model.getName(), model.getDesc()));
                }
            }
        }
    }

    public int getCount() {
        return roles.size();
    }

    public RoleInfo getRole(int i) {
        // Standard List indexing: an index outside 0 to count-1 throws IndexOutOfBoundsException.
        return roles.get(i);
    }
}
