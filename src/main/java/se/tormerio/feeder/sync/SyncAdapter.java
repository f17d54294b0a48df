/*
 * Receives sync requests from the Android sync framework for this app's content authority and
 * hands each one to SyncHelper. Upload-only requests are skipped. The constructor puts a logging
 * handler in front of whichever default uncaught-exception handler was installed before it, so
 * uncaught exceptions on any thread are logged with this tag before the earlier handler runs.
 * Account names are masked before they are written to the log.
 */
package se.tormerio.feeder.sync;

import android.accounts.Account;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SyncResult;
import android.os.Bundle;
import android.util.Log;

import java.util.regex.Pattern;

/**
 * Handle the transfer of data between a server and an app, using
 * the Android sync adapter framework.
 */
public class SyncAdapter extends AbstractThreadedSyncAdapter {

    private static final String TAG = "SyncAdapter";
    /**
     * Keeps the first character before the @ and the one just before it, so abcdef@host is logged
     * as a...f@host. The lazy middle group lets the second group take the last character before @,
     * and text after @ is left as it is.
     */
    private static final Pattern SANITIZE_ACCOUNT_NAME_PATTERN = Pattern.compile("(.).*?(.?)@");

    /**
     * If set, the alarm descriptions are synced.
     */
    public static final String EXTRA_SYNC_ALARMS = "se.tormerio.feeder.EXTRA_SYNC_ALARMS";

    public SyncAdapter(final Context context, final boolean autoInitialize) {
        super(context, autoInitialize);

        // Log uncaught exceptions, then pass them on to the previously installed handler.
        final Thread.UncaughtExceptionHandler previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        // The handler is process-wide, so each new SyncAdapter adds one more link to the chain of
        // handlers.
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(final Thread thread, final Throwable ex) {
                Log.e(TAG, "Uncaught sync exception.", ex);
                if (previousHandler != null) {
                    previousHandler.uncaughtException(thread, ex);
                }
            }
        });

    }

    @Override
    public void onPerformSync(final Account account, final Bundle extras, final String authority, final ContentProviderClient provider,
                              final SyncResult syncResult) {

        boolean uploadOnly = extras.getBoolean(ContentResolver.SYNC_EXTRAS_UPLOAD, false);
        boolean manualSync = extras.getBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, false);
        boolean initialize = extras.getBoolean(ContentResolver.SYNC_EXTRAS_INITIALIZE, false);

        // Read here only for the log line; SyncHelper reads the same extra again to decide whether
        // to download alarms.
        final boolean syncAlarmsOnly = extras.getBoolean(EXTRA_SYNC_ALARMS, false);

        Log.i(TAG, "Beginning sync for account " + SANITIZE_ACCOUNT_NAME_PATTERN.matcher(account.name).replaceAll("$1...$2@") + ", uploadOnly="
                + uploadOnly + " manualSync=" + manualSync + " syncAlarms =" + syncAlarmsOnly
                + " initialize=" + initialize);

        // An upload-only request returns before SyncHelper runs, so syncResult stays untouched and
        // no attempt time is recorded.
        if (uploadOnly) {
            // upload-only syncs are a no-op
            return;
        }

        // Run the actual sync.
        SyncHelper syncHelper = new SyncHelper(this.getContext());
        // The returned data-changed flag is dropped; the framework learns the outcome only from
        // the counters written into syncResult.
        syncHelper.performSync(syncResult, account, extras);
    }
}
