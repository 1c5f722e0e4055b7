/*
 * Models a header entry that holds only text. The get factory converts literal backslash-n into
 * newlines first. The public constructor skips that conversion but still parses the text through
 * setContent.
 */
package com.dorralia.tgengine.modules.timeline.model.pojo;

import android.text.TextUtils;

import com.dorralia.tgengine.modules.timeline.model.pojo.emuerator.TimelineItemStyle;

public class TimelineHeaderItem extends TimelineItem {

    public TimelineHeaderItem(String content) {
        super(TimelineItemStyle.Header);

        this.setContent(content);
    }

    public static TimelineHeaderItem get(String content) {
        String _content = TextUtils.isEmpty(content) ? content : content.replace("\\n", "\n");
        return new TimelineHeaderItem(_content);
    }
}
