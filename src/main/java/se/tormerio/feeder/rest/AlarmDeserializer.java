package se.tormerio.feeder.rest;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.Date;

import se.tormerio.feeder.R;
import se.tormerio.feeder.model.Alarm;
import se.tormerio.feeder.model.AlarmDescription;
import se.tormerio.feeder.provider.BoxContract;
import se.tormerio.feeder.utils.PrefUtils;

/**
 * AlarmDeserializer allows the REST client to deserialize
 * {@link se.tormerio.feeder.model.Alarm} models without having to worry about how
 * the {@link AlarmDescription} object is deserialized. Since the AlarmDescription
 * is stored locally in the database, the {@link BoxContract.Alarms} is consulted to
 * fetch the AlarmDescription.
 * <p>
 * If an unknown alarm id is encountered, an
 * generic unknown AlarmDescription will be created (However, a new synchronization
 * will then be flagged as needed).
 */
public class AlarmDeserializer implements JsonDeserializer<Alarm> {
	
	/**
	 * Needed to reach the content resolver, the alarm strings and the preferences; it is unrelated
	 * to the Gson context parameter of deserialize.
	 */
	private final Context context;

	public AlarmDeserializer(Context context) {
		this.context = context;
	}
	
	/**
	 * Looks up the locally stored description for the alarm id. If the row is missing, a
	 * placeholder description is used and an alarm sync is flagged.
	 */
	private Alarm getAlarm(int id, Date timestamp) {
		Uri uri = BoxContract.Alarms.buildUri(id);
		Cursor c = context.getContentResolver().query(uri, null, null, null, null);
		
		AlarmDescription description;
		if (c.moveToNext()) {
			description = BoxContract.Alarms.buildAlarm(c);
		} else {
			// The id is appended to the name, so id 17 gives the unknown-alarm string followed by
			// " (17)".
			description = AlarmDescription.Builder.with(id)
					.setName(context.getString(R.string.unknown_alarm_type) + " (" + id + ")")
					.setDescription(context.getString(R.string.unknown_alarm_desc))
					.setAction(context.getString(R.string.unknown_alarm_action))
					.setUnknownType(true)
					.build();
			PrefUtils.setAlarmSyncNeeded(context, true);
		}
		// The cursor is closed on both paths before the Alarm is built.
		c.close();
		
		return new Alarm(timestamp, description);
	}

	/**
	 * Null JSON gives a null Alarm. The "date" field goes through the Gson context, so the Date
	 * adapter registered there decides its unit.
	 */
	@Override
	public Alarm deserialize(JsonElement json, Type type,	JsonDeserializationContext context) {
		if (json == null) {
			return null;
		}
		JsonObject obj = json.getAsJsonObject();
		int id = obj.get("id").getAsInt();
		Date timestamp = context.deserialize(obj.get("date"), Date.class);
		return getAlarm(id, timestamp);
	}

}
