/*
 * Holds a role's id, name, portrait, description and a list of typed properties, with Gson mapping
 * each field from the JSON key in its annotation. Every property read and write goes through
 * getPropertyByPropertyId, which scans the list and caches hits by id; setProperties and update
 * clear that cache so lookups never return entries from a replaced list. The NameOrID methods send
 * the three fixed keys to plain fields and any other key to the property list, whose values are
 * stored as strings and touched only when the property's type matches the accessor.
 */
package com.dorralia.tgengine.vendor.model.dsl;

import com.google.gson.annotations.SerializedName;
import com.dorralia.tgengine.vendor.model.BaseModel;
import com.dorralia.tgengine.vendor.model.helper.PropertyHelper;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class RoleModel implements BaseModel {
    private static final String YMLKEY_desc = "description";
    private static final String YMLKEY_name = "name";
    private static final String YMLKEY_portrait = "portrait";

    @SerializedName("id")
    private String mObjectID;

    @SerializedName("name")
    private String mName;

    @SerializedName("portrait")
    private String mPortrait;

    @SerializedName("description")
    private String mDesc;

    @SerializedName("properties")
    private List<PropertyModel> mProperties;

    //cache of properties by property id
    private HashMap<String, PropertyModel> mAllPropertyInfo;

    /**
     * Gives null both when the id is absent and when the property is not a string type, so callers
     * cannot tell those cases apart.
     */
    private synchronized String getStringValueForProperty(String propertyId) {
        String result = null;
        PropertyModel model = getPropertyByPropertyId(propertyId);
        if (model != null && PropertyHelper.isStringProperty(model)) {
            result = model.getValue();
        }
        return result;
    }

    public String getDesc() {
        return mDesc;
    }

    /**
     * Gives 0 for an absent or non-integer property; a stored value that does not parse makes
     * Integer.valueOf throw NumberFormatException.
     */
    public synchronized int getIntegerValueForProperty(String propertyId) {
        int result = 0;
        PropertyModel model = getPropertyByPropertyId(propertyId);
        if (model != null && PropertyHelper.isIntProperty(model)) {
            result = Integer.valueOf(model.getValue());
        }
        return result;
    }

    public String getName() {
        return mName;
    }

    public String getObjectID() {
        return mObjectID;
    }

    public String getPortrait() {
        return mPortrait;
    }

    public List<PropertyModel> getProperties() {
        return mProperties;
    }

    /**
     * The cache map is created on first use; only successful lookups are stored, so an unknown id
     * rescans the whole list on every call.
     */
    public synchronized PropertyModel getPropertyByPropertyId(String propertyId) {
        PropertyModel result = null;
        if (mAllPropertyInfo == null) {
            mAllPropertyInfo = new HashMap<>();
        }
        if (mAllPropertyInfo.containsKey(propertyId)) {
            result = mAllPropertyInfo.get(propertyId);
        }
        //no cache
        if (result == null && mProperties != null) {
            Iterator<PropertyModel> iter = mProperties.iterator();
            while (iter.hasNext()) {
                PropertyModel property = iter.next();
                // The first property with a matching id wins, so later entries sharing that id are
                // never returned.
                if (propertyId.equals(property.getPropertyId())) {
                    result = property;
                    break;
                }
            }
            if (result != null) {
                mAllPropertyInfo.put(propertyId, result);
            }
        }
        return result;
    }

    public String getPropertyTypeByNameOrID(String nameOrID) {
        String result = "";
        // The three fixed keys report "string" though they are not in the property list; an
        // unknown id yields an empty string rather than null.
        if (YMLKEY_name.equals(nameOrID) || YMLKEY_desc.equals(nameOrID) || YMLKEY_portrait.equals(nameOrID)) {
            result = "string";
        } else {
            PropertyModel model = getPropertyByPropertyId(nameOrID);
            if (model != null) {
                result = model.getType();
            }
        }
        return result;
    }

    public String getStringValueForPropertyByNameOrID(String nameOrID) {
        String result = null;
        // Fixed keys are checked first, so a property whose id is "name", "portrait" or
        // "description" is unreachable through this method.
        if (YMLKEY_name.equals(nameOrID)) {
            result = mName;
        } else if (YMLKEY_portrait.equals(nameOrID)) {
            result = mPortrait;
        } else if (YMLKEY_desc.equals(nameOrID)) {
            result = mDesc;
        } else {
            result = getStringValueForProperty(nameOrID);
        }

        return result;
    }

    public void setDesc(String desc) {
        mDesc = desc;
    }

    /**
     * Silently does nothing if the id is absent or the property is not an integer type; the value
     * is stored as its decimal text, for example 42 becomes "42".
     */
    public synchronized void setIntegerValueForProperty(String propertyId, int value) {
        PropertyModel model = getPropertyByPropertyId(propertyId);
        if (model != null && PropertyHelper.isIntProperty(model)) {
            model.setValue(Integer.toString(value));
        }
    }

    public void setName(String name) {
        mName = name;
    }

    public void setObjectID(String objectID) {
        mObjectID = objectID;
    }

    public void setPortrait(String portrait) {
        mPortrait = portrait;
    }

    /**
     * The cache is cleared before the list is swapped so ids cached from the old list do not keep
     * resolving to its entries.
     */
    public void setProperties(List<PropertyModel> properties) {
        if (mAllPropertyInfo != null) {
            mAllPropertyInfo.clear();
        }
        mProperties = properties;
    }

    public synchronized void setStringValueForProperty(String propertyId, String value) {
        PropertyModel model = getPropertyByPropertyId(propertyId);
        if (model != null && PropertyHelper.isStringProperty(model)) {
            model.setValue(value);
        }
    }

    /**
     * Uses the same routing as the getter, so fixed keys update fields and every other key goes
     * through the type-checked property setter.
     */
    public void setStringValueForPropertyByNameOrID(String nameOrID, String value) {
        if (YMLKEY_name.equals(nameOrID)) {
            mName = value;
        } else if (YMLKEY_portrait.equals(nameOrID)) {
            mPortrait = value;
        } else if (YMLKEY_desc.equals(nameOrID)) {
            mDesc = value;
        } else {
            setStringValueForProperty(nameOrID, value);
        }
    }

    @Override
    public String toString() {
        return String.format("propertyId: %s \n name: %s \n", getObjectID(), getName());
    }

    /**
     * A null source leaves this role unchanged; otherwise the property list reference is taken as
     * is, so both models share it and a setValue through either one is seen by the other.
     */
    public void update(RoleModel source) {
        if (source != null) {
            if (mAllPropertyInfo != null) {
                mAllPropertyInfo.clear();
            }
            setDesc(source.getDesc());
            setName(source.getName());
            setObjectID(source.getObjectID());
            setPortrait(source.getPortrait());
            setProperties(source.getProperties());
        }
    }
}
