/*
 * Describes one property read by Gson: its id, display name, unit, type and value, all kept as
 * strings. The accessors only store and return fields, so a key missing from the JSON gives null.
 */
package com.dorralia.tgengine.vendor.model.dsl;

import com.google.gson.annotations.SerializedName;
import com.dorralia.tgengine.vendor.model.BaseModel;

public class PropertyModel implements BaseModel {
    @SerializedName("id")
    private String mPropertyId;

    @SerializedName("name")
    private String mName;

    @SerializedName("unit")
    private String mUnit;

    @SerializedName("type")
    private String mType;

    /**
     * The value stays a string whatever "type" holds, so any conversion to a number or other form
     * is left to the caller, and nothing here checks that it parses.
     */
    @SerializedName("value")
    private String mValue;

    public String getName() {
        return mName;
    }

    public String getPropertyId() {
        return mPropertyId;
    }

    public String getType() {
        return mType;
    }

    public String getUnit() {
        return mUnit;
    }

    public String getValue() {
        return mValue;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setPropertyId(String propertyId) {
        mPropertyId = propertyId;
    }

    public void setType(String type) {
        mType = type;
    }

    public void setUnit(String unit) {
        mUnit = unit;
    }

    public void setValue(String value) {
        mValue = value;
    }
}
