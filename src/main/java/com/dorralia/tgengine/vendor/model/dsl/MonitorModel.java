/*
 * Pairs a list of events with the id of the scene to go to, read by Gson from the "events" and
 * "goto" keys. The getters return the stored list itself rather than a copy, and they return null
 * when a key is missing.
 */
package com.dorralia.tgengine.vendor.model.dsl;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MonitorModel {
    @SerializedName("events")
    private List<EventModel> mEvents;

    @SerializedName("goto")
    private String mNextSceneId;

    public List<EventModel> getEvents() {
        return mEvents;
    }

    public String getNextSceneId() {
        return mNextSceneId;
    }

    public void setEvents(List<EventModel> events) {
        mEvents = events;
    }

    public void setNextSceneId(String nextSceneId) {
        mNextSceneId = nextSceneId;
    }
}
