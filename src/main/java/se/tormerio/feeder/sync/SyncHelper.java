/*
 * Downloads alarm descriptions from the REST API, upserts them into the Alarms table of the
 * content provider, and counts inserts, updates and errors in the framework's SyncResult.
 * performSync is the entry point: it records an attempt time and decides whether alarms are
 * needed, either because the extra asks for them or because the table is empty. It then runs
 * doAlarmSyn, maps exceptions to the auth or IO counters, and records a success time when nothing
 * failed. requestManualSync builds the extras that reach SyncAdapter, and needsSync reads the
 * success time that performSync writes.
 */
package se.tormerio.feeder.sync;

import android.accounts.Account;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.SyncResult;
import android.content.SyncStats;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import org.koin.java.KoinJavaComponent;

import retrofit.RetrofitError;

import se.tormerio.feeder.model.AlarmDescription;
import se.tormerio.feeder.provider.BoxContract;
import se.tormerio.feeder.rest.FeederApi;
import se.tormerio.feeder.utils.PrefUtils;

/**
 * A helper class for dealing with the sync adapter: downloads the alarm descriptions,
 * stores them in the content provider and keeps track of sync statistics.
 */
public class SyncHelper {
    private static final String TAG = "SyncHelper";

    // Download type for the alarm descriptions
    private static final int SYNC_ALARMS = 1;

    /**
     * Resolved from the Koin container each time a SyncHelper is constructed, so Koin has to be
     * running before a sync starts.
     */
    FeederApi api = KoinJavaComponent.get(FeederApi.class);

    private Context context;

    public SyncHelper(final Context context) {
        this.context = context;
    }

    /**
     * Caught separately in performSync so it counts as an auth error rather than an IO error.
     */
    public static class AuthException extends RuntimeException {

    }

    /**
     * Returns false only when offline, and does so without throwing; performSync does not record
     * that case as a successful sync. A failed download surfaces as an exception instead.
     */
    private boolean doAlarmSyn(final SyncResult syncResult) throws IOException {

        if (!isOnline()) {
            Log.d(TAG, "Not attempting sync because device is offline");
            return false;
        }

        Log.d(TAG, "Starting remote sync.");

        // Default Locale
        String locale = Locale.getDefault().toString();
        List<AlarmDescription> alarmDescriptions;
        // A RetrofitError from the localized request triggers one retry in English; an error from
        // that retry propagates to performSync, which counts it as an IO exception.
        try {
            // Strips the region, so a default locale such as sv_SE asks the server for sv; a
            // locale without an underscore is sent as it is.
            if (locale.indexOf('_') != -1) {
                locale = locale.substring(0, locale.indexOf("_"));
            }
            alarmDescriptions = api.getAlarms(locale);
        } catch (RetrofitError e) {
            // fallback
            alarmDescriptions = api.getAlarms("en");
        }

        // A null list becomes an IOException so that performSync records an IO failure instead of
        // a success.
        if (alarmDescriptions == null) {
            throw new IOException("Failed to download alarms.");
        }

        ContentResolver resolver = context.getContentResolver();

        for (AlarmDescription alarmDescription : alarmDescriptions) {
            Uri alarmUri = BoxContract.Alarms.buildUri(alarmDescription.getId());
            final ContentValues values = BoxContract.Alarms.buildContentValues(alarmDescription);

            // Upsert by id: update the row at the alarm's own URI first, and insert into the
            // collection URI only when no row matched. For example, three descriptions of which
            // one is new give numInserts 1, numUpdates 2 and numEntries 3.
            int rows = resolver.update(alarmUri, values, null, null);
            if (rows == 0) {
                resolver.insert(BoxContract.Alarms.CONTENT_URI, values);
                incrementNumInserts(syncResult);
            } else {
                incrementNumUpdates(syncResult);
            }
            incrementNumEntries(syncResult);
        }

        return true;
    }

    /**
     * These counter helpers do nothing when syncResult or its stats is null, so performSync also
     * works without a framework result.
     */
    private void increaseAuthExceptions(final SyncResult syncResult) {
        if (syncResult != null && syncResult.stats != null) {
            syncResult.stats.numAuthExceptions++;
        }
    }

    private void increaseIoExceptions(final SyncResult syncResult) {
        if (syncResult != null && syncResult.stats != null) {
            syncResult.stats.numIoExceptions++;
        }
    }

    private void increaseSuccesses(final SyncResult syncResult) {
        if (syncResult != null && syncResult.stats != null) {
            syncResult.stats.numEntries++;
            syncResult.stats.numUpdates++;
        }
    }

    private static void incrementNumEntries(final SyncResult syncResult) {
        if (syncResult != null && syncResult.stats != null) {
            syncResult.stats.numEntries++;
        }
    }

    private static void incrementNumInserts(final SyncResult syncResult) {
        if (syncResult != null && syncResult.stats != null) {
            syncResult.stats.numInserts++;
        }
    }

    private static void incrementNumUpdates(final SyncResult syncResult) {
        if (syncResult != null && syncResult.stats != null) {
            syncResult.stats.numUpdates++;
        }
    }

    /**
     * A null active network counts as offline, while a connecting network counts as online.
     */
    private boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null
                && cm.getActiveNetworkInfo().isConnectedOrConnecting();
    }

    /**
     * True when the Alarms table has no rows, which forces an alarm download even without the sync
     * extra.
     */
    private boolean needAlarmSync() {
        Cursor cursor = context.getContentResolver().query(BoxContract.Alarms.CONTENT_URI, null, null, null, null);
        int count = cursor.getCount();
        cursor.close();
        return count == 0;
    }

    /**
     * True while PrefUtils reports a last success time of 0; performSync changes it by calling
     * markSyncSucceededNow after a run without failures.
     */
    public static boolean needsSync(Context context) {
        return PrefUtils.getLastSyncSucceededTime(context) == 0;
    }

    /**
     * Requests a manual sync with the server.
     *
     * @param account The account to sync. If null, no sync is requested.
     */
    public static void requestManualSync(final Account account) {
        requestManualSync(account, false);
    }

    /**
     * Requests a manual sync with the server. The alarm descriptions are always synced.
     *
     * @param account The account to sync. If null, no sync is requested.
     * @param alarms  Only used for logging.
     */
    public static void requestManualSync(final Account account, final boolean alarms) {
        if (account == null) {
            Log.d(TAG, "Can't sync, account is null.");
            return;
        }
        Log.d(TAG, "Requesting manual sync for account " + account.name + " syncAlarms="
                + alarms);
        Bundle b = new Bundle();
        // The alarm extra is set to true whatever the alarms argument is, so every manual request
        // downloads alarms.
        b.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
        b.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true);
        b.putBoolean(SyncAdapter.EXTRA_SYNC_ALARMS, true);
        // Enables automatic sync and marks the account syncable for this authority before the
        // request is made.
        ContentResolver.setSyncAutomatically(account, BoxContract.CONTENT_AUTHORITY, true);
        ContentResolver.setIsSyncable(account, BoxContract.CONTENT_AUTHORITY, 1);

        boolean pending = ContentResolver.isSyncPending(account, BoxContract.CONTENT_AUTHORITY);
        boolean active = ContentResolver.isSyncActive(account, BoxContract.CONTENT_AUTHORITY);
        // Cancels a queued or running sync first, so this expedited request with these extras
        // takes its place.
        if (pending || active) {
            Log.d(TAG, "Cancelling previously pending/active sync.");
            ContentResolver.cancelSync(account, BoxContract.CONTENT_AUTHORITY);
        }
        Log.d(TAG, "Requesting sync now.");
        ContentResolver.requestSync(account, BoxContract.CONTENT_AUTHORITY, b);
    }

    public boolean performSync(final SyncResult syncResult, final Account account, final Bundle extras) {
        long lastSyncMillis = PrefUtils.getLastSyncAttemptedTime(context);
        boolean manualSync = extras.getBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, false);

        // Alarms are downloaded when the extra asks for them or when the table is empty.
        boolean alarmsSync = extras.getBoolean(SyncAdapter.EXTRA_SYNC_ALARMS, false) || needAlarmSync();

        Log.i(TAG, "Performing sync for account: " + account);
        // Recorded before any work, so a run that later throws still counts as an attempt.
        PrefUtils.markSyncAttemptedNow(context);
        long syncStartTime = System.currentTimeMillis();

        // alarms are synced when requested or when none are stored yet
        final int downloadTypes[];
        if (alarmsSync) {
            downloadTypes = new int[]{SYNC_ALARMS};
        } else {
            downloadTypes = new int[0];
        }

        boolean dataChanged = false;
        boolean success = true;
        // Actually perform the data sync.
        try {
            // With the alarm type, a completed download sets dataChanged and keeps success true,
            // while an offline return of false leaves dataChanged false and clears success. With
            // no types, success stays true and the success time is updated without any download.
            for (int type : downloadTypes) {
                switch (type) {
                    case SYNC_ALARMS:
                        boolean alarmsDownloaded = doAlarmSyn(syncResult);
                        dataChanged |= alarmsDownloaded;
                        success &= alarmsDownloaded;
                        break;
                }
            }
        } catch (final AuthException e) {
            Log.e(TAG, "Error performing remote sync.", e);
            success = false;
            increaseAuthExceptions(syncResult);
        } catch (final Throwable e) {
            // Any other throwable, including the IOException and errors from the English retry, is
            // counted as an IO exception. In both catch branches success is cleared and
            // dataChanged keeps whatever value it had.
            Log.e(TAG, "Error performing remote sync.", e);
            success = false;
            increaseIoExceptions(syncResult);
        }

        long endTime = System.currentTimeMillis();
        if (dataChanged) {
            final String accountName = account == null ? "null" : account.name;
            final Long entries = syncResult != null && syncResult.stats != null ? syncResult.stats.numEntries : null;
            Log.d(TAG, "SYNC STATS:\n" +
                    " *  Account synced: " + accountName + "\n" +
                    " *  Content provider operations: " + (entries == null ? "?" : entries) + "\n" +
                    " *  Remote sync took: " + (endTime - syncStartTime) + "ms\n");

        }
        Log.i(TAG, "End of sync (" + (dataChanged ? "data changed" : "no data change") + ")");

        // Only a run that throws nothing and is not skipped offline updates the success time,
        // which needsSync relies on.
        if (success) {
            // update our last successful sync time
            PrefUtils.markSyncSucceededNow(context);
        }

        // Returns whether alarms were written, not whether the run succeeded.
        return dataChanged;
    }
}
