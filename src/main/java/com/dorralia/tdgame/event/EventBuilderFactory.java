/*
 * Public entry point for EventBuilder, whose constructor is package-private.
 */
package com.dorralia.tdgame.event;

public class EventBuilderFactory {

    public static EventBuilder create(String type) {
        return new EventBuilder(type);
    }
}
