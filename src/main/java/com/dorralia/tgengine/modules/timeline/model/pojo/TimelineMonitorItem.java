/*
 * Models a Monitor-style entry that records only the ID of the next scene. The ID is given once
 * through the get factory and can be read but not changed afterwards.
 */
package com.dorralia.tgengine.modules.timeline.model.pojo;

import com.dorralia.tgengine.modules.timeline.model.pojo.emuerator.TimelineItemStyle;

public class TimelineMonitorItem extends TimelineItem {

    private String mNextSceneId;

    private TimelineMonitorItem(String nextSceneId) {
        super(TimelineItemStyle.Monitor);
        this.mNextSceneId = nextSceneId;
    }

    public static TimelineMonitorItem get(String nextSceneId) {
        return new TimelineMonitorItem(nextSceneId);
    }

    public String getNextSceneId() {
        return mNextSceneId;
    }
}
