/*
 * Models a loading entry in the Loading style that lasts a given number of seconds. It carries no
 * content, and the get factory just wraps the private constructor and stores the duration as
 * given.
 */
package com.dorralia.tgengine.modules.timeline.model.pojo;

import com.dorralia.tgengine.modules.timeline.model.pojo.emuerator.TimelineItemStyle;

public class TimelineLoadingItem extends TimelineItem {

    public static final float DEFAULT_LOADING_DURATION_IN_SEC = 2.0f;

    private float mLoadingDurationInSec;

    private TimelineLoadingItem(float duration) {
        super(TimelineItemStyle.Loading);

        this.mLoadingDurationInSec = duration;
    }

    public static TimelineLoadingItem get(float duration) {
        return new TimelineLoadingItem(duration);
    }

    public float getLoadingDurationInSec() {
        return this.mLoadingDurationInSec;
    }
}
