/*
 * Maps BatteryLevel to and from a bare JSON integer, the constant's ordinal. The constants array
 * is read once per instance, and each deserialize indexes into it. Serialize writes ordinal(), so
 * the two directions agree only while the enum keeps its declaration order. Reordering or
 * inserting constants changes what every number means.
 */
package se.tormerio.feeder.rest;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import se.tormerio.feeder.model.DBox.BatteryLevel;

/**
 * A {@link se.tormerio.feeder.model.DBox.BatteryLevel} is typically represented as a number on
 * the backend. Deserialize this into enum BatteryLevel.
 */
public class BatteryLevelSerializer implements
		JsonSerializer<BatteryLevel>, JsonDeserializer<BatteryLevel>{

	private final BatteryLevel[] values;

	public BatteryLevelSerializer() {
		values = BatteryLevel.values();
	}

	@Override
	public BatteryLevel deserialize(JsonElement json, Type typeOfT,
			JsonDeserializationContext context) {
        BatteryLevel out = null;
        if (json != null) {
        	try {
                // An index outside the array, such as -1 or one past the last constant, is
                // swallowed and yields null instead of failing the surrounding parse.
                out = values[json.getAsInt()];
            } catch(IndexOutOfBoundsException e) {
                // let it go
            }
        }
        return out;
	}

	@Override
	public JsonElement serialize(BatteryLevel state, Type typeOfT,
			JsonSerializationContext context) {
		return state == null ? null : new JsonPrimitive(state.ordinal());
	}

}
