/*
 * Loads a game's roles from <gameId>/script/roles.json, indexes them by id and holds a main role
 * that is set separately. findRole resolves an id by checking three cases in order through
 * RoleHelper. The main-role id gives the stored main role, an empty-role id gives a new
 * placeholder carrying that id, and any other id is looked up in the index.
 */
package com.dorralia.tgengine.vendor.manager;

import android.text.TextUtils;

import com.dorralia.tgengine.vendor.model.dsl.GameModel;
import com.dorralia.tgengine.vendor.model.dsl.RoleModel;
import com.dorralia.tgengine.vendor.model.helper.ModelsParser;
import com.dorralia.tgengine.vendor.model.helper.RoleHelper;

import java.util.HashMap;
import java.util.List;

public class RoleManager {
    private List<RoleModel> roles;
    private RoleModel mainRole;
    private HashMap<String, RoleModel> rolesById;

    public RoleManager(GameModel gameModel) {
        // Stays null until setMainRole is called, so findRole returns null for the main-role id
        // before then.
        mainRole = null;
        roles = ModelsParser.getRoleModelFromFile(String.format("%s/script/roles.json", gameModel.getObjectId()));
        rolesById = new HashMap<>();
        if (roles != null) {
            for (RoleModel role : roles) {
                // Roles without an id are skipped; on a repeated id the later role replaces the
                // earlier one.
                if (!TextUtils.isEmpty(role.getObjectID())) {
                    rolesById.put(role.getObjectID(), role);
                }
            }
        }
    }

    public RoleModel findRole(String roleId) {
        RoleModel result = null;
        if (RoleHelper.isMainRole(roleId)) {
            result = mainRole;
        } else if (RoleHelper.isRoleEmpty(roleId)) {
            // A new object is made on every call and is never added to the index.
            result = new RoleModel();
            result.setObjectID(roleId);
        } else {
            result = rolesById.get(roleId);
        }
        return result;
    }

    public List<RoleModel> getRoles() {
        return roles;
    }

    public void setMainRole(RoleModel role) {
        mainRole = role;
    }

    public RoleModel getMainRole() {
        return mainRole;
    }
}
