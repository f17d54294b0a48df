/*
 * Bound service that gives the sync framework the binder of a single SyncAdapter, created once per
 * process under a lock and shared by every binding.
 */
package se.tormerio.feeder.sync;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class SyncService extends Service {

    private static SyncAdapter SYNC_ADAPTER;
    private static final Object syncAdapterLock = new Object();

    @Override
    public IBinder onBind(final Intent intent) {
        // Relies on onCreate having created the adapter, which the Service lifecycle runs before
        // onBind.
        return SYNC_ADAPTER.getSyncAdapterBinder();
    }

    @Override
    public void onCreate() {
        synchronized (syncAdapterLock) {
            if (SYNC_ADAPTER == null) {
                SYNC_ADAPTER = new SyncAdapter(getApplicationContext(), false);
            }
        }
    }

}
