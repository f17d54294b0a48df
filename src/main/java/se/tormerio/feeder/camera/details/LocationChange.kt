/*
 * Callback that sends a picked map location to the activity as the camera's new latitude and
 * longitude.
 */
package se.tormerio.feeder.camera.details

import com.google.android.gms.maps.model.LatLng

import se.tormerio.feeder.model.UpdateCameraRequest

class LocationChange(private val activity: NGCameraSettingsActivity, private val cameraId: String?) : (LatLng) -> Unit {
    override fun invoke(location: LatLng) {
        // A RecreateSettingsView for the same cameraId is handed along with the request.
        activity.updateCamera(
            UpdateCameraRequest(
                latitude = location.latitude,
                longitude = location.longitude
            ), RecreateSettingsView(activity, cameraId)
        )
    }
}
