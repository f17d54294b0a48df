/*
 * Converts DBox.State to and from its ordinal as a JSON number, using one static array of
 * constants shared by all instances. Both directions therefore depend on the enum's declaration
 * order.
 */
package se.tormerio.feeder.rest;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import se.tormerio.feeder.model.DBox;

/**
 * Converter between Integers and DBox State
 */
public class DBoxStateSerializer implements JsonSerializer<DBox.State>, JsonDeserializer<DBox.State> {

	private final static DBox.State[] values = DBox.State.values();
	
	@Override
	public DBox.State deserialize(JsonElement json, Type typeOfT,
			JsonDeserializationContext context) {
		DBox.State out = null;
		if (json != null) {
			try {
				// For example, 1 gives the second declared state. A non-numeric string and a
				// number with no matching constant, such as 99, both leave out as null.
				out = values[json.getAsInt()];
			} catch (NumberFormatException e) {
				// let it go
			} catch (ArrayIndexOutOfBoundsException e) {
				// unknown state, let it go
			}
		}
		return out;
	}

	@Override
	public JsonElement serialize(DBox.State state, Type typeOfT,
			JsonSerializationContext context) {
		return state == null ? null : new JsonPrimitive(state.ordinal());
	}
	
}
