/*
 * Callback that receives the event id and integer value passed to EventHub.report.
 */
package com.dorralia.tgengine.event;

public interface EventListener {
    void onEvent(String eventId, int value);
}
