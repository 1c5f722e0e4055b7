/*
 * Wraps a Gson instance built from a GsonConfig's adapters and converts objects to JSON and back,
 * including typed lists.
 */
package com.dorralia.tgengine.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

public class JsonConverter {

    private Gson gson;

    JsonConverter(GsonConfig gsonConfig) {
        GsonBuilder builder = new GsonBuilder();
        for (Type type : gsonConfig.typeAdapters.keySet()) {
            builder.registerTypeAdapter(type, gsonConfig.typeAdapters.get(type));
        }

        gson = builder.create();
    }

    /**
     * Builds a runtime type such as List<User> from a raw class and its type arguments.
     */
    public static ParameterizedType parameterizedType(final Class raw, final Type... args) {
        return new ParameterizedTypeImpl(args, raw);
    }

    public String toJson(Object source) {
        return gson.toJson(source);
    }

    /**
     * Passing List.class alone would lose the element type to erasure, and Gson would then not
     * produce clazz instances.
     */
    public <T> List<T> fromJsonList(String json, Class<T> clazz) {
        // Construct the ParameterizedType for List<clazz>
        ParameterizedType type = parameterizedType(List.class, clazz);
        // Deserialize it
        return gson.fromJson(json, type);
    }

    public <T> T fromJson(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }
}
