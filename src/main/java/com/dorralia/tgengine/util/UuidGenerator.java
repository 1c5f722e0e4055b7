/*
 * Produces random version-4 UUID strings for use as identifiers.
 */
package com.dorralia.tgengine.util;

import java.util.UUID;

public class UuidGenerator {
    public static String randomId(){
        return UUID.randomUUID().toString();
    }
}
