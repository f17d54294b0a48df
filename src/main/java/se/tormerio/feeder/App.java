/*
 * Application entry point that, on creation, records itself as a static singleton, starts Koin
 * dependency injection with four modules bound to this context, builds the analytics tracker
 * eagerly and initializes the Facebook SDK. getTracker creates one tracker lazily under the
 * instance lock and reuses it afterwards.
 */
package se.tormerio.feeder;

import android.content.Context;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.facebook.FacebookSdk;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import org.koin.android.ext.koin.KoinExtKt;
import org.koin.core.context.DefaultContextExtKt;

import kotlin.Unit;
import se.tormerio.feeder.di.LaunchersKt;
import se.tormerio.feeder.di.ViewModelModuleKt;
import se.tormerio.feeder.di.modules.AppModuleKt;
import se.tormerio.feeder.di.modules.NetworkModuleKt;

public class App extends MultiDexApplication {

    private static App instance;
    private Tracker tracker;

    /**
     * Returns null until onCreate has run.
     */
    public static App getInstance() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed here, before onCreate, so classes in secondary dex files can be
        // loaded.
        MultiDex.install(this);
    }

    synchronized Tracker getTracker() {
        if (tracker == null) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            tracker = analytics.newTracker(R.xml.analytics_tracker);
        }
        return tracker;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first in onCreate, so getInstance is non-null for everything after this line.
        instance = this;
        DefaultContextExtKt.startKoin(koin -> {
            KoinExtKt.androidContext(koin, this);
            koin.modules(AppModuleKt.getAppModule(), NetworkModuleKt.getNetworkModule(),
                    ViewModelModuleKt.getPresenterModule(), LaunchersKt.getLauncherModule());
            return Unit.INSTANCE;
        });
        getTracker();
        FacebookSdk.sdkInitialize(getApplicationContext());
    }
}
