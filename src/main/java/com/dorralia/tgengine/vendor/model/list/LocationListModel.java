/*
 * Gson-mapped container for the locations array of a JSON document, deserialized into
 * LocationModel entries.
 */
package com.dorralia.tgengine.vendor.model.list;

import com.google.gson.annotations.SerializedName;
import com.dorralia.tgengine.vendor.model.dsl.LocationModel;

import java.util.List;

public class LocationListModel {
    /**
     * A missing locations key leaves this field null rather than empty.
     */
    @SerializedName("locations")
    private List<LocationModel> mLocations;

    public List<LocationModel> getLocations() {
        return mLocations;
    }

    public void setLocations(List<LocationModel> mLocations) {
        this.mLocations = mLocations;
    }
}
