package se.tormerio.feeder.provider;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;
import android.text.TextUtils;

import se.tormerio.feeder.model.AlarmDescription;

/**
 * Main contract for the BoxProvider
 */
public class BoxContract {

    public static final String CONTENT_AUTHORITY = "se.tormerio.feeder";

    public static final Uri BASE_CONTENT_URI = Uri.parse("content://" + CONTENT_AUTHORITY);
    private static final String PATH_ALARMS = "alarms";


    public static final String[] TOP_LEVEL_PATHS = {
            PATH_ALARMS
    };

    private BoxContract() {
    }

    /**
     * True only when the caller_is_syncadapter query parameter is exactly the string "true"; a
     * missing parameter gives null and therefore false.
     */
    public static boolean hasCallerIsSyncAdapterParameter(Uri uri) {
        return TextUtils.equals("true", uri.getQueryParameter("caller_is_syncadapter"));
    }

    /**
     * ALARM_ID holds the alarm's own id and is separate from the autoincrement BaseColumns._ID row
     * id that the table also has.
     */
    interface AlarmColumns {
        String ALARM_ID = "alarm_id";
        String ALARM_NAME = "alarm_name";
        String ALARM_DESCRIPTION = "alarm_desc";
        String ALARM_ACTION = "alarm_action";
        String ALARM_LOCALIZATION_KEY = "alarm_localization_key";
        String ALARM_LINK_KEY = "alarm_link_key";
    }

    /**
     * Contract for the alarms table.
     */
    public static class Alarms implements AlarmColumns, BaseColumns {
        public static final String CONTENT_TYPE =
                ContentResolver.CURSOR_DIR_BASE_TYPE + "/vnd.feeder.alarm";
        public static final String CONTENT_ITEM_TYPE =
                ContentResolver.CURSOR_ITEM_BASE_TYPE + "/vnd.feeder.alarm";

        public static final Uri CONTENT_URI =
                BASE_CONTENT_URI.buildUpon().appendPath(PATH_ALARMS).build();


        /**
         * Reads the cursor's current row, so the cursor must be positioned on a row and include
         * all six columns, or getColumnIndexOrThrow throws IllegalArgumentException; the fifth
         * constructor argument is always false because no column stores it.
         */
        public static AlarmDescription buildAlarm(Cursor cursor) {
            return new AlarmDescription(
                    cursor.getInt(cursor.getColumnIndexOrThrow(AlarmColumns.ALARM_ID)) ,
                    cursor.getString(cursor.getColumnIndexOrThrow(AlarmColumns.ALARM_NAME)),
                    cursor.getString(cursor.getColumnIndexOrThrow(AlarmColumns.ALARM_DESCRIPTION)),
                    cursor.getString(cursor.getColumnIndexOrThrow(AlarmColumns.ALARM_ACTION)),
                    false,
                    cursor.getString(cursor.getColumnIndexOrThrow(AlarmColumns.ALARM_LOCALIZATION_KEY)),
                    cursor.getString(cursor.getColumnIndexOrThrow(AlarmColumns.ALARM_LINK_KEY)));
        }

        /**
         * Inverse of buildAlarm for the six stored columns; _ID is left out so the database
         * assigns the row id.
         */
        public static ContentValues buildContentValues(AlarmDescription alarm) {
            final ContentValues values = new ContentValues();
            values.put(Alarms.ALARM_ID, alarm.getId());
            values.put(Alarms.ALARM_NAME, alarm.getName());
            values.put(Alarms.ALARM_DESCRIPTION, alarm.getDescription());
            values.put(Alarms.ALARM_ACTION, alarm.getAction());
            values.put(Alarms.ALARM_LOCALIZATION_KEY, alarm.getLocalizationKey());
            values.put(Alarms.ALARM_LINK_KEY, alarm.getLink());
            return values;
        }

        public static Uri buildUri(int id) {
            return CONTENT_URI.buildUpon().appendPath(Integer.toString(id)).build();
        }

        /**
         * For .../alarms/7 the path segments are "alarms" and "7", so index 1 gives 7; a URI
         * without a second segment throws IndexOutOfBoundsException and a non-numeric one throws
         * NumberFormatException.
         */
        public static int getId(Uri uri) {

            return Integer.parseInt(uri.getPathSegments().get(1));
        }

    }





}
