/*
 * Abstract base that keeps content in its own field. Its overriding setContent therefore stores
 * the string exactly as given and skips the parsing that TimelineItem.setContent performs.
 */
package com.dorralia.tgengine.modules.timeline.model.pojo;

import com.dorralia.tgengine.modules.timeline.model.pojo.emuerator.TimelineItemStyle;
import com.dorralia.tgengine.vendor.model.enumerator.GameTheme;

public abstract class TimelineBaseTextAndImageItem extends TimelineItem implements TextAndImageContent {

    private String mContent;

    private GameTheme mTheme;


    public TimelineBaseTextAndImageItem(TimelineItemStyle style) {
        super(style);
    }

    @Override
    public String getContent() {
        return mContent;
    }

    @Override
    public void setContent(String content) {
        mContent = content;
    }
}
