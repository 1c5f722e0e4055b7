/*
 * Holds the display data for one role and loads its portrait on demand, keyed by game id and
 * portrait reference.
 */
package com.dorralia.tgengine.modules.roles.model;

import android.graphics.Bitmap;

import com.dorralia.tgengine.image.GameImageLoader;

public class RoleInfo {
    private String name;
    private String desc;
    private String gameId;
    private String portraitUrl;

    public RoleInfo(String gameId, String portraitUrl, String name, String desc) {
        this.gameId = gameId;
        this.portraitUrl = portraitUrl;
        this.name = name;
        this.desc = desc;
    }

    /**
     * Nothing is cached, so every call goes through GameImageLoader again.
     */
    public Bitmap getAvatar() {
        return GameImageLoader.loadBitmap(gameId, this.portraitUrl);
    }

    public String getDesc() {
        return desc;
    }

    public String getName() {
        return name;
    }
}
