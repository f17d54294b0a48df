/*
 * Callback that sends a setting's new value to the activity as the camera's label, with a
 * follow-up that writes the same value into the item's description.
 */
package se.tormerio.feeder.camera.details

import se.tormerio.feeder.databinding.CameraSettingsItemBinding
import se.tormerio.feeder.model.UpdateCameraRequest

/**
 * Function to handle change in settings
 */
class SettingValueChange(
    private val activity: NGCameraSettingsActivity,
    private val binding: CameraSettingsItemBinding
) : (String, String) -> Unit {
    override fun invoke(key: String, value: String) {
        activity.updateCamera(
            UpdateCameraRequest(
                label = value
            ), SettingDescriptionUpdate(activity, binding, value)
        )
    }
}
