// Stands in for gson-jodatime's com.fatboyindustrial.gsonjodatime.LocalTimeConverter (not served
// here): writes a Joda LocalTime as an ISO local time (HH:mm:ss.SSS) and reads one back from that
// ISO form; an empty string reads as null.
package com.fatboyindustrial.gsonjodatime;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import org.joda.time.LocalTime;
import org.joda.time.format.ISODateTimeFormat;

import java.lang.reflect.Type;

public class LocalTimeConverter implements JsonSerializer<LocalTime>, JsonDeserializer<LocalTime> {

    @Override
    public JsonElement serialize(LocalTime src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(ISODateTimeFormat.hourMinuteSecondFraction().print(src));
    }

    @Override
    public LocalTime deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        String text = json.getAsString();
        return text.isEmpty() ? null : ISODateTimeFormat.localTimeParser().parseLocalTime(text);
    }
}
