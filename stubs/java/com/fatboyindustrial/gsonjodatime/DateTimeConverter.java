// Stands in for gson-jodatime's com.fatboyindustrial.gsonjodatime.DateTimeConverter (not served
// here): writes a Joda DateTime as an ISO date-time with its offset (e.g.
// 2020-05-01T10:00:00.000+02:00) and reads one back from that ISO form; an empty string reads as
// null.
package com.fatboyindustrial.gsonjodatime;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import org.joda.time.DateTime;
import org.joda.time.format.ISODateTimeFormat;

import java.lang.reflect.Type;

public class DateTimeConverter implements JsonSerializer<DateTime>, JsonDeserializer<DateTime> {

    @Override
    public JsonElement serialize(DateTime src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(ISODateTimeFormat.dateTime().print(src));
    }

    @Override
    public DateTime deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        String text = json.getAsString();
        return text.isEmpty() ? null
                : ISODateTimeFormat.dateTimeParser().withOffsetParsed().parseDateTime(text);
    }
}
