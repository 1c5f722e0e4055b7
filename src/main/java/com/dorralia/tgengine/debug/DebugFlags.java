/*
 * A single static flag, false by default, that any code can read or set.
 */
package com.dorralia.tgengine.debug;

public class DebugFlags {

    public static boolean enabled = false;
}
