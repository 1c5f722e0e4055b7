/*
 * Base for event messages that carry one arbitrary payload, fixed at construction and possibly
 * null.
 */
package com.dorralia.tgengine.event.message;

public abstract class EventMessage {

    private Object payload;

    public EventMessage(Object payload) {
        this.payload = payload;
    }

    public Object getPayload() {
        return payload;
    }

}
