/*
 * One answer choice, holding its text, the scene id under the goto key and a list of EventModel
 * entries under events.
 */
package com.dorralia.tgengine.vendor.model.dsl;

import com.google.gson.annotations.SerializedName;
import com.dorralia.tgengine.vendor.model.BaseModel;

import java.util.List;

/**
 * 单项选择模型
 */
@SuppressWarnings("unused")
public class AnswerModel implements BaseModel {
    @SerializedName("content")
    private String mContent;
    @SerializedName("goto")
    private String mNextSceneID;
    /**
     * This is null, not empty, when the JSON has no events key, so code that loops over getEvents
     * must check for null first.
     */
    @SerializedName("events")
    private List<EventModel> mEvents;

    public AnswerModel() {
        super();
    }

    public String getContent() {
        return mContent;
    }

    public List<EventModel> getEvents() {
        return mEvents;
    }

    public String getNextSceneID() {
        return mNextSceneID;
    }

    public void setContent(String content) {
        mContent = content;
    }

    public void setEvents(List<EventModel> events) {
        mEvents = events;
    }

    public void setNextSceneID(String nextSceneID) {
        mNextSceneID = nextSceneID;
    }
}
