/*
 * Wraps one Google Maps LatLng location in a final field that is set at construction and read
 * through getLocation.
 */
package se.tormerio.feeder.events;

import com.google.android.gms.maps.model.LatLng;

public class PickedLocationEvent {
    private final LatLng location;

    public PickedLocationEvent(LatLng location) {
        this.location = location;
    }

    public LatLng getLocation() {
        return location;
    }
}
