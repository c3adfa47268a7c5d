// Stands in for gson-jodatime's com.fatboyindustrial.gsonjodatime.LocalDateTimeConverter (not
// served here): writes a Joda LocalDateTime as an ISO local date-time (yyyy-MM-dd'T'HH:mm:ss.SSS)
// and reads one back from that ISO form; an empty string reads as null.
package com.fatboyindustrial.gsonjodatime;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import org.joda.time.LocalDateTime;
import org.joda.time.format.ISODateTimeFormat;

import java.lang.reflect.Type;

public class LocalDateTimeConverter
        implements JsonSerializer<LocalDateTime>, JsonDeserializer<LocalDateTime> {

    @Override
    public JsonElement serialize(LocalDateTime src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(ISODateTimeFormat.dateHourMinuteSecondFraction().print(src));
    }

    @Override
    public LocalDateTime deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        String text = json.getAsString();
        return text.isEmpty() ? null
                : ISODateTimeFormat.localDateOptionalTimeParser().parseLocalDateTime(text);
    }
}
