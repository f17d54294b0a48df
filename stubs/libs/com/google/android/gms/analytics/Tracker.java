/* Stand-in for Google Analytics v4 (com.google.android.gms.analytics): the served play-services-analytics 17.0.0 is empty and its -impl is not served; an analytics service is not rebuilt, so this sends nothing. */
package com.google.android.gms.analytics;

public class Tracker {

    Tracker() {
    }
}
