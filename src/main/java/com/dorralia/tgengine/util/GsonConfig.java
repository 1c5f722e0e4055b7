/*
 * Collects Gson type adapters keyed by type and builds a JsonConverter from them.
 */
package com.dorralia.tgengine.util;

import java.lang.reflect.Type;
import java.util.HashMap;

/**
 * A json converter builder.
 */
public class GsonConfig {
	
	HashMap<Type, Object> typeAdapters = new HashMap<>();

	public JsonConverter build() {
		return new JsonConverter(this);
	}

	public GsonConfig registerTypeAdapter(Type type, Object typeAdapter) {
		// A second registration for the same type overwrites the first.
		typeAdapters.put(type, typeAdapter);
		return this;
	}
}
