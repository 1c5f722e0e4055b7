/*
 * Declares five run states as bare enum constants, without fields or methods.
 */
package com.dorralia.tgengine.vendor.state;

public enum RunState {
    Launched,
    Running,
    Pause,
    Sleeping,
    Terminate
}
