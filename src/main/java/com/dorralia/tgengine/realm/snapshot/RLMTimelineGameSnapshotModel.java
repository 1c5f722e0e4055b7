/*
 * Stores a timeline game snapshot as a Realm object that fulfils IRLMGameSnapshotModel. It links
 * to a game, a main role and a list of all roles. It adds two string fields, externalLink and
 * holdingSceneID, that the interface does not declare. Those two fields and setAllRoles are
 * reachable only through this concrete type. Every method just reads or writes its field.
 */
package com.dorralia.tgengine.realm.snapshot;

import com.dorralia.tgengine.realm.model.RLMGameModel;
import com.dorralia.tgengine.realm.model.RLMRoleModel;

import io.realm.RealmList;
import io.realm.RealmObject;

import java.util.Date;

public class RLMTimelineGameSnapshotModel extends RealmObject implements IRLMGameSnapshotModel {

    private String       objectID;
    private String       name;
    private Date         updateAt;
    private RLMGameModel game;

    /**
     * A separate link from allRoles; nothing here checks that the main role is also present in
     * that list.
     */
    private RLMRoleModel mainRole;
    private RealmList<RLMRoleModel> allRoles;

    /**
     * Reachable only through the concrete class, since the interface declares neither accessor.
     */
    private String externalLink;
    private String holdingSceneID;

    @Override
    public RealmList<RLMRoleModel> getAllRoles() {
        return allRoles;
    }

    public String getExternalLink() {
        return externalLink;
    }

    @Override
    public RLMGameModel getGame() {
        return game;
    }

    public String getHoldingSceneID() {
        return holdingSceneID;
    }

    @Override
    public RLMRoleModel getMainRole() {
        return mainRole;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getObjectID() {
        return objectID;
    }

    @Override
    public Date getUpdateAt() {
        return updateAt;
    }

    /**
     * Not declared by the interface, so replacing the role list needs a reference typed as this
     * class.
     */
    public void setAllRoles(RealmList<RLMRoleModel> allRoles) {
        this.allRoles = allRoles;
    }

    public void setExternalLink(String externalLink) {
        this.externalLink = externalLink;
    }

    @Override
    public void setGame(RLMGameModel game) {
        this.game = game;
    }

    public void setHoldingSceneID(String holdingSceneID) {
        this.holdingSceneID = holdingSceneID;
    }

    @Override
    public void setMainRole(RLMRoleModel mainRole) {
        this.mainRole = mainRole;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public void setObjectID(String objectID) {
        this.objectID = objectID;
    }

    /**
     * The timestamp changes only through this call; altering the game or roles does not refresh
     * it.
     */
    @Override
    public void setUpdateAt(Date updateAt) {
        this.updateAt = updateAt;
    }
}
