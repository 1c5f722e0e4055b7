package com.dorralia.tgengine.event.type;

/**
 * Events used by the game engine
 */
public enum GameEvent {
    /**
     * Timeline game woke up
     */
    TimelineGameDidWakeUp;
}
