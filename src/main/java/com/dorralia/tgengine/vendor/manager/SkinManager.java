/*
 * Reads a game's skin configuration from <gameId>/config/skin.json when constructed and keeps it
 * in a private field.
 */
package com.dorralia.tgengine.vendor.manager;

import com.dorralia.tgengine.vendor.model.config.SkinConfig;
import com.dorralia.tgengine.vendor.model.dsl.GameModel;
import com.dorralia.tgengine.vendor.model.helper.ModelsParser;

public class SkinManager {
    private SkinConfig skinConfig;

    public SkinManager(GameModel gameModel) {
        skinConfig = ModelsParser.getSkinConfigFromFile(String.format("%s/config/skin.json", gameModel.getObjectId()));
    }
}
