/*
 * Models an ending entry: a dialog item in the Ending style that also carries a title. The get
 * factory applies the same backslash-n to newline conversion to both title and content. Only the
 * content then goes through the parent's parsing; the title is stored as converted.
 */
package com.dorralia.tgengine.modules.timeline.model.pojo;

import android.text.TextUtils;

import com.dorralia.tgengine.modules.timeline.model.pojo.emuerator.TimelineItemStyle;
import com.dorralia.tgengine.vendor.model.dsl.SceneModel;

public class TimelineEndingItem extends TimelineDialogItem {

    private String mTitle;

    private TimelineEndingItem(SceneModel scene, String title, String content, int dialogIndexOfScenario) {
        super(TimelineItemStyle.Ending, scene, content, dialogIndexOfScenario);

        this.mTitle = title;
    }

    public static TimelineEndingItem get(SceneModel scene, String title, String content, int dialogIndexOfScenario) {
        String _title = TextUtils.isEmpty(title) ? title : title.replace("\\n", "\n");
        String _content = TextUtils.isEmpty(content) ? content : content.replace("\\n", "\n");
        return new TimelineEndingItem(scene, _title, _content, dialogIndexOfScenario);
    }

    public String getTitle() {
        return mTitle;
    }
}
