/*
 * Converts ScheduleType to and from its ordinal as a JSON number, indexing an array of constants
 * read once in the constructor. Values on the wire stay meaningful only while the enum's constants
 * keep their declared order.
 */
package se.tormerio.feeder.rest;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import se.tormerio.feeder.model.Event.ScheduleType;

/**
 * Serializer for {@link ScheduleType} objects
 */
public class ScheduleTypeSerializer implements JsonSerializer<ScheduleType>, JsonDeserializer<ScheduleType> {
	private final ScheduleType[] values;
	
	public ScheduleTypeSerializer() {
		values = ScheduleType.values();
	}

	@Override
	public ScheduleType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
		ScheduleType type = null;
        if (json != null) {
            try {
                // For example, 0 gives the first declared constant, while a number past the end or
                // below zero yields null instead of an exception.
                type = values[json.getAsInt()];
            } catch (IndexOutOfBoundsException e) {
                // let it go
            }
        }
        return type;
	}

	@Override
	public JsonElement serialize(ScheduleType src, Type typeOfSrc, JsonSerializationContext context) {
		return src == null ? null : new JsonPrimitive(src.ordinal());
	}

}
