/*
 * Models one line of dialog in the timeline, tied to its scene and to the dialog's index within
 * the scenario. The get factory turns literal backslash-n sequences into newlines and creates a
 * Dialog-style item. Subclasses such as the ending item reuse the protected constructor with a
 * different style. Content goes through the parent's setContent, so it is also parsed.
 */
package com.dorralia.tgengine.modules.timeline.model.pojo;

import android.text.TextUtils;

import com.dorralia.tgengine.modules.timeline.model.pojo.emuerator.TimelineItemStyle;
import com.dorralia.tgengine.vendor.model.dsl.SceneModel;

public class TimelineDialogItem extends TimelineItem {

    private int mDialogIndexOfScenario;

    private SceneModel mScene;

    protected TimelineDialogItem(
            TimelineItemStyle style,
            SceneModel scene,
            String content,
            int dialogIndexOfScenario) {
        super(style);

        this.mScene = scene;
        this.mDialogIndexOfScenario = dialogIndexOfScenario;

        this.setContent(content);
    }

    private TimelineDialogItem(SceneModel scene, String content, int dialogIndexOfScenario) {
        this(TimelineItemStyle.Dialog, scene, content, dialogIndexOfScenario);
    }

    public static TimelineDialogItem get(SceneModel scene, String content, int dialogIndexOfScenario) {
        String _content = TextUtils.isEmpty(content) ? content : content.replace("\\n", "\n");
        return new TimelineDialogItem(scene, _content, dialogIndexOfScenario);
    }

    public int getDialogIndexOfScenario() {
        return mDialogIndexOfScenario;
    }

    public String getNextSceneID() {
        // Checks both the scene and its scenario, so a missing link returns an empty string
        // instead of throwing a NullPointerException.
        if (mScene != null && mScene.getScenario() != null) {
            return mScene.getScenario().getNextSceneID();
        }
        return "";
    }

    public SceneModel getScene() {
        return mScene;
    }
}
