/*
 * Gson adapter that writes a GamePlayMode as its ordinal number and reads the number back.
 */
package com.dorralia.tgengine.vendor.model.serializer;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.dorralia.tgengine.vendor.model.enumerator.GamePlayMode;

import java.lang.reflect.Type;

public class EnumGamePlayModeSerializer implements JsonDeserializer<GamePlayMode>, JsonSerializer<GamePlayMode> {
    @Override
    public GamePlayMode deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        int value = json.getAsInt();
        // This is an int overload defined on GamePlayMode, not Enum.valueOf(String); getAsInt
        // fails first on non-numeric JSON.
        return GamePlayMode.valueOf(value);
    }

    @Override
    public JsonElement serialize(GamePlayMode src, Type typeOfSrc, JsonSerializationContext context) {
        // The value is the constant's declaration position, so reordering the constants changes
        // stored numbers.
        return new JsonPrimitive(src.ordinal());
    }
}
