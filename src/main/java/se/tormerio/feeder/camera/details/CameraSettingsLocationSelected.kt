package se.tormerio.feeder.camera.details

import com.google.android.gms.maps.model.LatLng
import se.tormerio.feeder.model.UpdateCameraRequest

/**
 * Sends only the picked latitude and longitude; CreateCameraSettingsOnUiThread runs when the update
 * succeeds.
 */
internal class CameraSettingsLocationSelected(private val activity: CameraSettingsActivity) : (LatLng?) -> Unit {

    override fun invoke(location: LatLng?) = run {
        activity.updateCamera(
                updateCameraRequest = UpdateCameraRequest(latitude = location?.latitude, longitude = location?.longitude),
                onSuccess = CreateCameraSettingsOnUiThread(activity)
        )
    }
}
