/*
 * Base for every timeline entry, holding a style, an object ID and text content. Each new item
 * gets a random ID from UuidGenerator, which setObjectID can replace, and its content starts null.
 * setContent runs the text through TimelineContentHelper.parse before storing it, so subclasses
 * that call it store parsed content.
 */
package com.dorralia.tgengine.modules.timeline.model.pojo;

import com.dorralia.tgengine.modules.timeline.model.helper.TimelineContentHelper;
import com.dorralia.tgengine.modules.timeline.model.pojo.emuerator.TimelineItemStyle;
import com.dorralia.tgengine.util.UuidGenerator;

public class TimelineItem {

    private String mContent;

    private String mObjectID;

    private TimelineItemStyle mStyle;

    public TimelineItem(TimelineItemStyle style) {
        this.mStyle = style;
        this.mObjectID = UuidGenerator.randomId();

        this.mContent = null;
    }

    public String getContent() {
        return mContent;
    }

    public String getObjectID() {
        return mObjectID;
    }

    public TimelineItemStyle getStyle() {
        return mStyle;
    }

    public void setContent(String content) {
        mContent = TimelineContentHelper.parse(content);
    }

    public void setObjectID(String objectID) {
        this.mObjectID = objectID;
    }

    public void setStyle(TimelineItemStyle style) {
        this.mStyle = style;
    }
}
