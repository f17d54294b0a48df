/*
 * A (key, value) callback that sends the value as the camera's new name through the activity's
 * updateCamera and, once that succeeds, shows it in the item's description on the UI thread.
 */
package se.tormerio.feeder.camera.details

import se.tormerio.feeder.databinding.CameraSettingsItemBinding
import se.tormerio.feeder.model.UpdateCameraRequest

class SettingsValueChangeHandler(
    private val activity: CameraSettingsActivity,
    private val binding: CameraSettingsItemBinding
) : (String, String) -> Unit {
    override fun invoke(key: String, value: String) = activity.updateCamera(
        updateCameraRequest = UpdateCameraRequest(
            name = value
        ),
        onSuccess = {
            activity.runOnUiThread { binding.settingsDescription.setText(value) }
        }
    )
}
