/*
 * Pairs an action name with its data map; the map is stored as given, not copied, so later changes
 * to it show through getData.
 */
package com.dorralia.tdgame.action;

import java.util.Map;

public class Action {
    private final String action;
    private final Map<String, Object> data;

    public Action(String action, Map<String, Object> data) {
        this.action = action;
        this.data = data;
    }

    public String getAction() {
        return action;
    }

    public Map<String, Object> getData() {
        return data;
    }
}
