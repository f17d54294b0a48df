/*
 * Callback that sets a settings item's description to a fixed value on the UI thread, so callers
 * on other threads can use it.
 */
package se.tormerio.feeder.camera.details

import se.tormerio.feeder.databinding.CameraSettingsItemBinding

class SettingDescriptionUpdate(
    private val activity: NGCameraSettingsActivity,
    private val binding: CameraSettingsItemBinding,
    private val value: String
) : () -> Unit {
    override fun invoke() {
        activity.runOnUiThread { binding.settingsDescription.setText(value) }
    }
}
