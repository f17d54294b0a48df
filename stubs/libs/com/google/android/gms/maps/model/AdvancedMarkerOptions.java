/* Stand-in for the Google Maps AdvancedMarkerOptions (see MarkerOptions): named by the served maps-utils. */
package com.google.android.gms.maps.model;

public class AdvancedMarkerOptions extends MarkerOptions {
}
