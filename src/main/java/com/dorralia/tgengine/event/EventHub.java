/*
 * Relays reported events to one static listener; each setListener call replaces the previous one.
 */
package com.dorralia.tgengine.event;

public class EventHub {

    private static EventListener listener;

    public static void setListener(EventListener listener) {
        EventHub.listener = listener;
    }

    public static void report(String eventId, int value) {
        // Events are dropped when no listener is set.
        if (listener != null) {
            listener.onEvent(eventId, value);
        }
    }
}
