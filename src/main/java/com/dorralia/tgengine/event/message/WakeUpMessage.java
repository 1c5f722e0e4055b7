/*
 * An event message whose payload is optional; the no-argument constructor leaves it null.
 */
package com.dorralia.tgengine.event.message;

public class WakeUpMessage extends EventMessage {

    public WakeUpMessage() {
        super(null);
    }

    public WakeUpMessage(Object payload) {
        super(payload);
    }
}
