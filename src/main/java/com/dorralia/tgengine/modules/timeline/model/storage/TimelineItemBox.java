/*
 * Pairs a TimelineItem subclass with that item's content held as a string, so a caller can tell
 * which subclass the string belongs to. boxItem fills both fields in one call, while the
 * no-argument constructor and setters let them be filled one at a time.
 */
package com.dorralia.tgengine.modules.timeline.model.storage;

import com.dorralia.tgengine.modules.timeline.model.pojo.TimelineItem;

import java.io.Serializable;

public class TimelineItemBox implements Serializable {

    /**
     * Class objects are themselves Serializable, so this field does not stop the box from being
     * serialized.
     */
    private Class<? extends TimelineItem> classInfo;
    private String boxedItem;

    public TimelineItemBox() {
        // empty
    }

    public String getBoxedItem() {
        return boxedItem;
    }

    public Class<? extends TimelineItem> getClassInfo() {
        return classInfo;
    }

    public static TimelineItemBox boxItem(Class<? extends TimelineItem> classInfo, String boxedItem) {
        TimelineItemBox instance = new TimelineItemBox();
        instance.classInfo = classInfo;
        instance.boxedItem = boxedItem;
        return instance;
    }

    public void setBoxedItem(String boxedItem) {
        this.boxedItem = boxedItem;
    }

    public void setClassInfo(Class<? extends TimelineItem> classInfo) {
        this.classInfo = classInfo;
    }
}
