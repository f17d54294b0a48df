/* Stand-in for the Google Maps UiSettings (see SupportMapFragment): it draws no controls, so the switches it is given are kept nowhere. */
package com.google.android.gms.maps;

public final class UiSettings {
    public void setMapToolbarEnabled(boolean enabled) { }
    public void setMyLocationButtonEnabled(boolean enabled) { }
}
