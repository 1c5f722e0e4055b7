/*
 * Lists the kinds a timeline can be: unknown, normal or ending.
 */
package com.dorralia.tgengine.modules.timeline.state;

public enum TimelineKind {

    Unknown,

    Normal,

    Ending
}
