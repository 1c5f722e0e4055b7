/*
 * Converts TimelineItemStyle values to and from bare JSON integers for Gson. On write, the enum's
 * ordinal is stored. On read, the JSON element is taken as an int and passed to
 * TimelineItemStyle.valueOf(int).
 */
package com.dorralia.tgengine.modules.timeline.model.pojo.serializer;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.dorralia.tgengine.modules.timeline.model.pojo.emuerator.TimelineItemStyle;

import java.lang.reflect.Type;

public class TimelineItenStyleSerializer implements
        JsonDeserializer<com.dorralia.tgengine.modules.timeline.model.pojo.emuerator.TimelineItemStyle>,
        JsonSerializer<com.dorralia.tgengine.modules.timeline.model.pojo.emuerator.TimelineItemStyle> {
    @Override
    public com.dorralia.tgengine.modules.timeline.model.pojo.emuerator.TimelineItemStyle deserialize(
            JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        // getAsInt fails on a JSON value that is not numeric, so a stored style must be a number.
        return com.dorralia.tgengine.modules.timeline.model.pojo.emuerator.TimelineItemStyle.valueOf(json.getAsInt());
    }

    @Override
    public JsonElement serialize(
            com.dorralia.tgengine.modules.timeline.model.pojo.emuerator.TimelineItemStyle style, Type typeOfSrc,
            JsonSerializationContext context) {
        // Ordinal depends on declaration order, so reordering TimelineItemStyle constants changes
        // what is written.
        return new JsonPrimitive(style.ordinal());
    }
}
