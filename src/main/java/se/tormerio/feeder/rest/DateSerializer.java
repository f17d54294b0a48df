package se.tormerio.feeder.rest;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.Date;

/**
 * Converter for a Date object to/from timestamp (seconds since epoch). Date is
 * serialized/deserialized as unix timestamp in seconds, NOT in milliseconds
 */
public class DateSerializer implements JsonSerializer<Date>, JsonDeserializer<Date> {

	/**
	 * The backend sends seconds. The multiplication is done on a long, so 1500000000 becomes
	 * 1500000000000 ms without int overflow.
	 */
	@Override
	public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)	{
		return (json == null) ? null : new Date(json.getAsLong() * 1000);
	}

	/**
	 * Integer division drops the sub-second part: 1999 ms is sent as 1, so a round trip loses
	 * milliseconds.
	 */
	@Override
	public JsonElement serialize(Date src, Type typeOfSrc, JsonSerializationContext context) {
		return (src == null) ? null : new JsonPrimitive(src.getTime() / 1000);
	}

}
