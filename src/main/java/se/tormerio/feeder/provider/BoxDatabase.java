/*
 * Creates and versions the app's SQLite file, box.db, which holds one alarm table built from the
 * BoxContract column names. On an upgrade from a stored version other than VER_2, the table is
 * dropped and rebuilt rather than migrated, and an alarm sync flag is set so the data can be
 * loaded again. deleteDatabase removes the whole file.
 */
package se.tormerio.feeder.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;
import android.util.Log;

import se.tormerio.feeder.App;
import se.tormerio.feeder.utils.PrefUtils;

/**
 * SQLiteOpenHandler for app.
 */
public class BoxDatabase extends SQLiteOpenHelper {
    private static final String TAG = "BoxDatabase";

    private static final String DATABASE_NAME = "box.db";

    /**
     * Raising CUR_DATABASE_VERSION above the stored version makes SQLiteOpenHelper call onUpgrade
     * on the next open.
     */
    private static final int VER_2 = 105;

    private static final int CUR_DATABASE_VERSION = VER_2;

    private final Context mContext;

    interface Tables {
        String ALARM = "alarm";
    }

    public BoxDatabase(Context context) {
        super(context, DATABASE_NAME, null, CUR_DATABASE_VERSION);
        mContext = context;
    }

    public static void deleteDatabase(Context context) {
        context.deleteDatabase(DATABASE_NAME);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The unique constraint with on conflict replace means inserting an existing alarm_id
        // replaces the old row instead of failing, so inserts act as upserts keyed by alarm_id.
        db.execSQL("create table " + Tables.ALARM + " ("
                + BaseColumns._ID + " integer primary key autoincrement,"

                + BoxContract.AlarmColumns.ALARM_ID + " integer not null,"
                + BoxContract.AlarmColumns.ALARM_NAME + " text,"
                + BoxContract.AlarmColumns.ALARM_DESCRIPTION + " text,"

                + BoxContract.AlarmColumns.ALARM_ACTION + " text,"
                + BoxContract.AlarmColumns.ALARM_LOCALIZATION_KEY + " text,"

                + BoxContract.AlarmColumns.ALARM_LINK_KEY + " text,"

                + "unique (" + BoxContract.AlarmColumns.ALARM_ID + ") on conflict replace)");

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.d(TAG, "onUpgrade() from " + oldVersion + " to " + newVersion);

        // Existing alarm rows are discarded, not converted, so the sync flag set below is what
        // brings the data back.
        if (oldVersion != VER_2) {
            db.execSQL("drop table if exists " + Tables.ALARM);
            onCreate(db);

            // Force alarm sync
            PrefUtils.setAlarmSyncNeeded(App.getInstance(), true);
        }


    }


}
