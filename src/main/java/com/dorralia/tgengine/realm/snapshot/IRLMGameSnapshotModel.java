/*
 * Defines the accessors shared by game snapshot models. It exposes getAllRoles but declares no
 * matching setter, so code holding only this type can read the role list but cannot replace it.
 */
package com.dorralia.tgengine.realm.snapshot;

import com.dorralia.tgengine.realm.model.RLMGameModel;
import com.dorralia.tgengine.realm.model.RLMRoleModel;

import io.realm.RealmList;

import java.util.Date;

public interface IRLMGameSnapshotModel {

    RealmList<RLMRoleModel> getAllRoles();

    RLMGameModel getGame();

    RLMRoleModel getMainRole();

    String getName();

    String getObjectID();

    Date getUpdateAt();

    void setGame(RLMGameModel game);

    void setMainRole(RLMRoleModel mainRole);

    void setName(String name);

    void setObjectID(String objectID);

    void setUpdateAt(Date updateAt);
}
