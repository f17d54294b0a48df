/*
 * Unpairs a camera through the activity's API and closes the screen, or shows the error in a
 * snackbar.
 */
package se.tormerio.feeder.camera.details

import com.google.android.material.snackbar.Snackbar

import se.tormerio.feeder.R
import se.tormerio.feeder.databinding.ActivityCameraSettingsBinding

fun unpairCameraAction(
    activity: NGCameraSettingsActivity,
    binding: ActivityCameraSettingsBinding,
    cameraId: String?
) {
    // A null cameraId does nothing: no request, no finish, no message.
    cameraId?.let {
        try {
            @Suppress("CheckResult")
            activity.feederApi.unpairCamera(it, Any())
            // Reached only if unpairCamera returned without throwing; its return value is not
            // used.
            activity.finish()
        } catch (e: Exception) {
            // Falls back to a generic string resource when the exception has no message.
            Snackbar.make(
                binding.cameraSettingsContainer,
                e.message ?: activity.resources.getString(R.string.unexpected_error_try_again),
                Snackbar.LENGTH_LONG
            ).show()
        }
    }
}
