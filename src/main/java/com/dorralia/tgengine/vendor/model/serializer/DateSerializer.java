/*
 * Gson adapter that stores Date values as whole seconds since the epoch and turns them back into
 * Date objects.
 */
package com.dorralia.tgengine.vendor.model.serializer;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.Date;

public class DateSerializer implements JsonDeserializer<Date>, JsonSerializer<Date> {
    @Override
    public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        long timestamp = json.getAsLong();
        // Zero or negative timestamps are read as no date and return null; 1500 becomes 1,500,000
        // ms.
        if (timestamp > 0) {
            return new Date(timestamp * 1000);
        } else {
            return null;
        }
    }

    @Override
    public JsonElement serialize(Date src, Type typeOfSrc, JsonSerializationContext context) {
        // Integer division drops the milliseconds, so 1999 ms is written as 1.
        return new JsonPrimitive(src.getTime() / 1000);
    }
}
