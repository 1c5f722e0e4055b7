/*
 * Gson adapter that writes a GameTheme as its ordinal number and reads the number back.
 */
package com.dorralia.tgengine.vendor.model.serializer;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.dorralia.tgengine.vendor.model.enumerator.GameTheme;

import java.lang.reflect.Type;

public class EnumGameThemeSerializer implements JsonDeserializer<GameTheme>, JsonSerializer<GameTheme> {
    @Override
    public GameTheme deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        int value = json.getAsInt();
        // This calls an int overload defined on GameTheme, not Enum.valueOf(String); getAsInt
        // fails first on non-numeric JSON.
        return GameTheme.valueOf(value);
    }

    @Override
    public JsonElement serialize(GameTheme src, Type typeOfSrc, JsonSerializationContext context) {
        // The value is the declaration position, so reordering the constants changes stored
        // numbers.
        return new JsonPrimitive(src.ordinal());
    }
}
