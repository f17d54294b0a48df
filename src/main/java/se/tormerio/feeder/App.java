package se.tormerio.feeder;

import android.content.Context;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.facebook.FacebookSdk;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

/**
 * getInstance returns null until onCreate has run.
 */
public class App extends MultiDexApplication {

    private static App instance;
    private Tracker tracker;

    public static App getInstance() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.l(this);
    }

    /**
     * Synchronized so concurrent first calls create a single tracker; later calls reuse it.
     */
    synchronized Tracker getTracker() {
        if (tracker == null) {
            GoogleAnalytics analytics = GoogleAnalytics.k(this);
            tracker = analytics.m(R.xml.analytics_tracker);
        }
        return tracker;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Creates the tracker eagerly at startup instead of on first use.
        getTracker();
        FacebookSdk.s(getApplicationContext());
    }
}
