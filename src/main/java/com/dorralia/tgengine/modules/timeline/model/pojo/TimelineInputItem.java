/*
 * Models a text-input entry built from an input model and the scene it belongs to. The get factory
 * copies the tips, next scene ID and action out of the input model, and seeds the content and the
 * done flag. When the user submits text, userDidInput stores it through the parsing setContent and
 * marks the entry done. A separate focus flag is set and read by callers.
 */
package com.dorralia.tgengine.modules.timeline.model.pojo;

import com.dorralia.tgengine.modules.timeline.model.pojo.emuerator.TimelineItemStyle;
import com.dorralia.tgengine.vendor.model.dsl.InputModel;

public class TimelineInputItem extends TimelineItem {
    private boolean isFocus;
    private String mAction;
    private String mBelongToSceneID;
    private String mNextSceneID;
    private String mTips;
    private boolean mUserDidInput;

    private TimelineInputItem() {
        super(TimelineItemStyle.Input);
    }

    public static TimelineInputItem get(boolean isFinished, String content, InputModel input, String belongToSceneID) {
        TimelineInputItem _item = new TimelineInputItem();

        // isFinished seeds the done flag, so an entry can be created already answered.
        _item.mUserDidInput = isFinished;
        _item.setContent(content);

        // input is dereferenced without a check, so it must be non-null.
        _item.mTips = input.getTips();
        _item.mNextSceneID = input.getNextSceneID();
        _item.mAction = input.getAction();
        _item.mBelongToSceneID = belongToSceneID;

        return _item;
    }

    public String getAction() {
        return mAction;
    }

    public String getBelongToSceneID() {
        return mBelongToSceneID;
    }

    public String getNextSceneID() {
        return mNextSceneID;
    }

    public String getTips() {
        return mTips;
    }

    public boolean isFocus() {
        return this.isFocus;
    }

    public boolean isUserDidInput() {
        return mUserDidInput;
    }

    public void setIsFocus(boolean focus) {
        this.isFocus = focus;
    }

    public void userDidInput(String content) {
        mUserDidInput = true;
        this.setContent(content);
    }
}
