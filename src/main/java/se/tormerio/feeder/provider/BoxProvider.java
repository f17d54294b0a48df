/*
 * Serves the alarm table through the content URIs defined in BoxContract. URI_MATCHER turns each
 * URI into a code. buildSimpleSelection turns that code into a SelectionBuilder on the alarm
 * table, narrowed to one alarm_id for item URIs, and query, update and delete then add the
 * caller's selection to it. Writes notify content observers unless the URI marks the caller as a
 * sync adapter, and query registers its cursor on the same URI so observers refresh. applyBatch
 * runs a batch inside one transaction, and a delete on the bare base URI removes the whole
 * database file.
 */
package se.tormerio.feeder.provider;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;

import se.tormerio.feeder.utils.SelectionBuilder;

/**
 * Provider for the BoxContract.
 * <p>
 * Serves the alarm data values.
 */
public class BoxProvider extends ContentProvider {
    private static final String TAG = "BoxProvider";

    /**
     * Match codes returned by URI_MATCHER; the collection URI and the single-alarm URI each have
     * their own code.
     */
    private static final int ALARMS = 100;
    private static final int ALARMS_ID = 101;

    private static final UriMatcher URI_MATCHER = buildUriMatcher();

    private BoxDatabase openHelper;

    private static UriMatcher buildUriMatcher() {
        final UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
        final String authority = BoxContract.CONTENT_AUTHORITY;

        matcher.addURI(authority, "alarms", ALARMS);
        // "#" matches only a numeric segment, so .../alarms/abc gets NO_MATCH and every operation
        // then throws UnsupportedOperationException.
        matcher.addURI(authority, "alarms/#", ALARMS_ID);
        return matcher;
    }

    @Override
    public boolean onCreate() {
        // The helper is only constructed here; the file is opened or created on the first
        // getReadableDatabase or getWritableDatabase call.
        openHelper = new BoxDatabase(getContext());
        return true;
    }

    @Override
    public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations)
            throws OperationApplicationException {
        SQLiteDatabase db = openHelper.getWritableDatabase();
        // Each operation applies through this provider on the same helper's database, so all of
        // them share the transaction; if any throws, setTransactionSuccessful is skipped and
        // endTransaction rolls every change back.
        db.beginTransaction();
        try {
            final int numOperations = operations.size();
            final ContentProviderResult[] results = new ContentProviderResult[numOperations];
            for (int i = 0; i < numOperations; i++) {
                // Passing the results so far lets a later operation refer back to an earlier
                // result by index.
                results[i] = operations.get(i).apply(this, results, i);
            }
            db.setTransactionSuccessful();
            return results;
        } finally {
            db.endTransaction();
        }
    }

    /**
     * The helper is closed before the file is deleted, and a new helper recreates the schema
     * through onCreate on the next access.
     */
    private void deleteDatabase() {
        openHelper.close();
        BoxDatabase.deleteDatabase(getContext());
        openHelper = new BoxDatabase(getContext());
    }

    @Override
    public String getType(Uri uri) {
        final int match = URI_MATCHER.match(uri);
        switch (match) {
            case ALARMS:
                return BoxContract.Alarms.CONTENT_TYPE;
            case ALARMS_ID:
                return BoxContract.Alarms.CONTENT_ITEM_TYPE;
            default:
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Calling toString on values means a null ContentValues throws here, before any database
        // work.
        Log.v(TAG, "insert(uri=" + uri + ", values=" + values.toString() + ")");
        final SQLiteDatabase db = openHelper.getWritableDatabase();
        Uri result;
        switch (URI_MATCHER.match(uri)) {
            case ALARMS: {
                // Because of the table's replace-on-conflict rule, an existing alarm_id is
                // overwritten, while other SQL errors surface as an SQLException.
                db.insertOrThrow(BoxDatabase.Tables.ALARM, null, values);
                notifyChange(uri);
                // The returned URI is built from ALARM_ID rather than the row id, so values must
                // contain ALARM_ID or unboxing its null value throws.
                result = BoxContract.Alarms.buildUri(values.getAsInteger(BoxContract.AlarmColumns.ALARM_ID));
                break;
            }

            default:
                throw new UnsupportedOperationException("Unknown insert uri: " + uri);
        }

        return result;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        final SQLiteDatabase db = openHelper.getReadableDatabase();
        final int match = URI_MATCHER.match(uri);
        Log.v(TAG, "uri=" + uri + " match=" + match + " proj=" + Arrays.toString(projection) +
                " selection=" + selection + " args=" + Arrays.toString(selectionArgs) + ")");

        Cursor res;

        // An unknown URI throws in buildSimpleSelection before any query runs.
        res = buildSimpleSelection(uri, match)
                .where(selection, selectionArgs)
                .query(db, false, projection, sortOrder, null);

        Context ctx = getContext();
        if (ctx != null) {
            // Registering the cursor on the request URI ties it to the notifyChange calls that
            // writes make on matching URIs.
            res.setNotificationUri(ctx.getContentResolver(), uri);
        }
        return res;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        Log.v(TAG, "update(uri=" + uri + ", values=" + values.toString() + ")");
        final SQLiteDatabase db = openHelper.getWritableDatabase();
        final int count = buildSimpleSelection(uri, URI_MATCHER.match(uri))
                .where(selection, selectionArgs)
                .update(db, values);
        notifyChange(uri);
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        Log.v(TAG, "delete(uri=" + uri + ")");
        // Only the exact base URI wipes the file, and the result is always 1 whatever rows
        // existed.
        if (uri.equals(BoxContract.BASE_CONTENT_URI)) {
            deleteDatabase();
            notifyChange(uri);
            return 1;
        }

        final SQLiteDatabase db = openHelper.getWritableDatabase();
        final int count = buildSimpleSelection(uri, URI_MATCHER.match(uri))
                .where(selection, selectionArgs)
                .delete(db);

        notifyChange(uri);
        return count;
    }

    private SelectionBuilder buildSimpleSelection(Uri uri, int match) {
        final SelectionBuilder builder = new SelectionBuilder();
        int id;
        switch (match) {
            case ALARMS:
                return builder.table(BoxDatabase.Tables.ALARM);
            case ALARMS_ID:
                id = BoxContract.Alarms.getId(uri);
                // For .../alarms/7 this narrows the builder to alarm_id 7 before the caller's own
                // selection is added.
                return builder.table(BoxDatabase.Tables.ALARM).where("alarm_id=?", Integer.toString(id));
            default:
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }
    }

    private void notifyChange(Uri uri) {
        // For example a URI ending in ?caller_is_syncadapter=true skips notification, so sync
        // writes do not wake observers.
        if (!BoxContract.hasCallerIsSyncAdapterParameter(uri)) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
    }

}
