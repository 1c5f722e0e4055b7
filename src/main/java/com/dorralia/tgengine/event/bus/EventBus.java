package com.dorralia.tgengine.event.bus;

public class EventBus {

    public static void post(com.dorralia.tgengine.event.type.GameEvent event, Object o) {
        switch (event) {
            case TimelineGameDidWakeUp:
                com.dorralia.tgengine.event.bus.EventBus.a().c(new com.dorralia.tgengine.event.message.WakeUpMessage(o));
                break;
        }
    }

    public static void register(Object object) {
        com.dorralia.tgengine.event.bus.EventBus.a().a(object);
    }

    public static void unregister(Object object) {
        com.dorralia.tgengine.event.bus.EventBus.a().b(object);
    }

}
