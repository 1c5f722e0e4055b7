/*
 * Routes engine events onto greenrobot's default EventBus. Only TimelineGameDidWakeUp is posted,
 * wrapped with its object in a WakeUpMessage; other events are dropped. Register and unregister
 * pass straight through.
 */
package com.dorralia.tgengine.event.bus;

public class EventBusHelper {

    public static void post(com.dorralia.tgengine.event.type.GameEvent event, Object o) {
        switch (event) {
            case TimelineGameDidWakeUp:
                de.greenrobot.event.EventBus.getDefault().post(new com.dorralia.tgengine.event.message.WakeUpMessage(o));
                break;
        }
    }

    public static void register(Object object) {
        de.greenrobot.event.EventBus.getDefault().register(object);
    }

    public static void unregister(Object object) {
        de.greenrobot.event.EventBus.getDefault().unregister(object);
    }

}
