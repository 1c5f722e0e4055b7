/*
 * Mutable data holder for a saved game: the game model, its roles, the player's main role, a
 * display name, a preview image as a Base64 string, an id and an update time. It has only getters
 * and setters and does no validation. Subclasses add the scene the game is held at, and
 * GameSnapshotModelFactory fills the id and time on creation.
 */
package com.dorralia.tgengine.vendor.model.snapshot;

import com.dorralia.tgengine.vendor.model.BaseModel;
import com.dorralia.tgengine.vendor.model.dsl.GameModel;
import com.dorralia.tgengine.vendor.model.dsl.RoleModel;

import java.util.Date;
import java.util.List;

public class GameSnapshotModel implements BaseModel {
    /**
     * The factory sets this to UuidGenerator.randomId().
     */
    private String mObjectID;
    private GameModel mGame;
    /**
     * The multiscene factory method leaves this null and sets only the main role.
     */
    private List<RoleModel> mAllRoles;
    private RoleModel mMainRole;
    private String mName;
    private String mPreviewImageBase64String;
    private Date mUpdateAt;

    public List<RoleModel> getAllRoles() {
        return mAllRoles;
    }

    public GameModel getGame() {
        return mGame;
    }

    public RoleModel getMainRole() {
        return mMainRole;
    }

    public String getName() {
        return mName;
    }

    public String getObjectID() {
        return mObjectID;
    }

    public String getPreviewImageBase64String() {
        return mPreviewImageBase64String;
    }

    public Date getUpdateAt() {
        return mUpdateAt;
    }

    public void setAllRoles(List<RoleModel> allRoles) {
        mAllRoles = allRoles;
    }

    public void setGame(GameModel game) {
        mGame = game;
    }

    public void setMainRole(RoleModel mainRole) {
        mMainRole = mainRole;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setObjectID(String objectID) {
        mObjectID = objectID;
    }

    public void setPreviewImageBase64String(String previewImageBase64String) {
        mPreviewImageBase64String = previewImageBase64String;
    }

    public void setUpdateAt(Date updateAt) {
        mUpdateAt = updateAt;
    }
}
