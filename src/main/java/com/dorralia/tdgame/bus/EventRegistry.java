/*
 * Wraps the default greenrobot EventBus behind a lazily created shared instance: subscribers
 * register and unregister, and events are posted either as ready StateEvent objects or built from
 * a type plus key/value pairs. Every instance, including any made with the public constructor,
 * posts to the same default bus.
 */
package com.dorralia.tdgame.bus;

import com.dorralia.tdgame.event.EventBuilder;
import com.dorralia.tdgame.event.EventBuilderFactory;
import com.dorralia.tdgame.state.StateEvent;

import de.greenrobot.event.EventBus;

public class EventRegistry {

    private static EventRegistry instance;
    private EventBus eventBus;

    public EventRegistry() {
        eventBus = EventBus.getDefault();
    }

    /**
     * Creates the instance on first call and returns that same object afterwards; the check is not
     * synchronized.
     */
    public static EventRegistry getInstance() {

        if (instance == null) {
            instance = new EventRegistry();
        }
        return instance;
    }

    private boolean isBlank(String value) {
        return value == null || value.isEmpty();
    }

    private void dispatch(Object object) {
        eventBus.post(object);
    }

    public void postEvent(StateEvent event) {
        this.dispatch(event);
    }

    public void register(Object subscriber) {
        eventBus.register(subscriber);
    }

    /**
     * data is read as alternating key and value, e.g. ("score", 10, "level", 2) gives length 4,
     * which passes the even check and puts score=10 and level=2; three items would throw.
     */
    public void postEventWithData(String type, Object... data) {
        if (isBlank(type)) {
            throw new IllegalArgumentException("Type must not be empty");
        }

        // 数据不为空且不是key,value成对出现
        if (data != null && data.length % 2 != 0) {
            throw new IllegalArgumentException("Data must be a valid list of key, value pairs");
        }

        EventBuilder builder = EventBuilderFactory.create(type);
        if (data != null) {
            // The ++i inside the body moves to the value, and the loop's own i++ moves on to the
            // next key, so i visits only 0, 2, 4 and so on; a key that is not a String throws
            // ClassCastException.
            for (int i = 0; i < data.length; i++) {
                builder.put((String) data[i], data[++i]);
            }
        }

        dispatch(builder.build());
    }

    public void unregister(Object subscriber) {
        eventBus.unregister(subscriber);
    }
}
