/* Stand-in for Google Analytics v4 (com.google.android.gms.analytics): the served play-services-analytics 17.0.0 is empty and its -impl is not served; an analytics service is not rebuilt, so this sends nothing. */
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {

    private static GoogleAnalytics sInstance;

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new GoogleAnalytics();
        }
        return sInstance;
    }

    /** A tracker for the configuration in the given XML resource; it sends nothing. */
    public Tracker newTracker(int configResId) {
        return new Tracker();
    }
}
