/*
 * Gathers key-value data for one action type and wraps it in an Action; build hands over this
 * builder's own map, so later puts also show in actions already built.
 */
package com.dorralia.tdgame.event;

import com.dorralia.tdgame.action.Action;

import java.util.HashMap;
import java.util.Map;

public class EventBuilder {
    private final String type;
    private final Map<String, Object> data = new HashMap<String, Object>();

    EventBuilder(String type) {
        this.type = type;
    }

    public void put(String key, Object value) {
        data.put(key, value);
    }

    public Action build() {
        return new Action(type, data);
    }
}
