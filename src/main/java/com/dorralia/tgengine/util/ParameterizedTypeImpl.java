/*
 * Minimal ParameterizedType that lets Gson deserialize generic types described at runtime, as
 * JsonConverter does for lists.
 */
package com.dorralia.tgengine.util;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

final class ParameterizedTypeImpl implements ParameterizedType {
    final Type[] typeArguments;
    final Class rawType;

    ParameterizedTypeImpl(Type[] typeArguments, Class rawType) {
        this.typeArguments = typeArguments;
        this.rawType = rawType;
    }

    @Override
    public Type[] getActualTypeArguments() {
        return typeArguments;
    }

    @Override
    public Type getOwnerType() {
        // Null means the raw type is treated as top-level, as with List.
        return null;
    }

    @Override
    public Type getRawType() {
        return rawType;
    }
}
