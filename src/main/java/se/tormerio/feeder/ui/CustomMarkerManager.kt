/*
 * Marker manager that sets up each new marker collection with a DevicesMapView info window adapter
 * and sends info window clicks to a callback.
 */
package se.tormerio.feeder.ui

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.google.maps.android.collections.MarkerManager
import com.google.maps.android.data.Feature

import se.tormerio.feeder.ui.view.DevicesMapView

class CustomMarkerManager(
    map: GoogleMap,
    private val onFeatureFetch: (Marker) -> Feature,
    private val onFeatureClicked: (Marker) -> Unit
) : MarkerManager(map) {
    override fun newCollection(): Collection {
        return super.newCollection().apply {
            // Every collection gets its own adapter instance, built from the marker-to-Feature
            // lookup onFeatureFetch.
            setInfoWindowAdapter(DevicesMapView(onFeatureFetch))
            setOnInfoWindowClickListener {
                onFeatureClicked.invoke(it)
            }
        }
    }
}
