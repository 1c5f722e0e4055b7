/*
 * Loads a game's locations from <gameId>/script/locations.json when constructed and indexes them
 * by id, so lookups avoid scanning the list.
 */
package com.dorralia.tgengine.vendor.manager;

import android.text.TextUtils;

import com.dorralia.tgengine.vendor.model.dsl.GameModel;
import com.dorralia.tgengine.vendor.model.dsl.LocationModel;
import com.dorralia.tgengine.vendor.model.helper.ModelsParser;

import java.util.HashMap;
import java.util.List;

public class LocationManager {
    private List<LocationModel> locations;
    private HashMap<String, LocationModel> locationsById;

    public LocationManager(GameModel gameModel) {
        locations = ModelsParser.getLocationModelFromFile(String.format("%s/script/locations.json", gameModel.getObjectId()));
        locationsById = new HashMap<>();
        // A null parse result leaves the index empty, so every lookup returns null.
        if (locations != null) {
            for (LocationModel location : locations) {
                // Locations with a null or empty id are not indexed; on a repeated id the later
                // location replaces the earlier one.
                if (!TextUtils.isEmpty(location.getObjectID())) {
                    locationsById.put(location.getObjectID(), location);
                }
            }
        }
    }

    public LocationModel findLocation(String id) {
        return locationsById.get(id);
    }
}
