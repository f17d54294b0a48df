/*
 * Converts EventType to and from its ordinal as a JSON number, using an array of the enum's
 * constants read once in the constructor. The number on the wire depends on declaration order, so
 * adding or reordering constants shifts the meaning of sent and received values.
 */
package se.tormerio.feeder.rest;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import se.tormerio.feeder.model.Event.EventType;

/**
 * Serializer for {@link se.tormerio.feeder.model.Event.EventType}s
 */
public class EventTypeSerializer implements JsonSerializer<EventType>, JsonDeserializer<EventType> {
	private final EventType[] values;
	
	public EventTypeSerializer() {
		values = EventType.values();
	}

	@Override
	public EventType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
		EventType type = null;
        if (json != null) {
            try {
                // A number with no matching constant, such as -1 or one past the last ordinal,
                // becomes null instead of aborting the parse.
                type = values[json.getAsInt()];
            } catch (IndexOutOfBoundsException e) {
                // let it go
            }
        }
        return type;
	}

	@Override
	public JsonElement serialize(EventType src, Type typeOfSrc, JsonSerializationContext context) {
		return src == null ? null : new JsonPrimitive(src.ordinal());
	}

}
