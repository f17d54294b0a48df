/*
 * Translates OffsetType to a JSON integer by ordinal, and back by indexing a constants array
 * captured in the constructor. Serialize and deserialize are inverses only while the enum keeps
 * its declaration order.
 */
package se.tormerio.feeder.rest;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import se.tormerio.feeder.model.Event.OffsetType;

/**
 * Serializer for {@link OffsetType} objects
 */
public class OffsetTypeSerializer implements JsonSerializer<OffsetType>, JsonDeserializer<OffsetType> {
	private final OffsetType[] values;
	
	public OffsetTypeSerializer() {
		values = OffsetType.values();
	}

	@Override
	public OffsetType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
		OffsetType type = null;
        if (json != null) {
            try {
                // Out-of-range numbers, e.g. 5 when fewer constants exist, become null, and a null
                // element also returns null.
                type = values[json.getAsInt()];
            } catch (IndexOutOfBoundsException e) {
                // let it go
            }
        }
        return type;
	}

	@Override
	public JsonElement serialize(OffsetType src, Type typeOfSrc, JsonSerializationContext context) {
		return src == null ? null : new JsonPrimitive(src.ordinal());
	}

}
