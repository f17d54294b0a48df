/*
 * Deletes the camera whose ID came with the activity's intent, then returns an OK result flagged
 * as removed and finishes the activity; a failed delete only shows a snackbar.
 */
package se.tormerio.feeder.camera.details

import android.app.Activity
import android.content.Intent
import com.google.android.material.snackbar.Snackbar
import se.tormerio.feeder.R
import se.tormerio.feeder.databinding.ActivityCameraSettingsBinding

internal class CameraSettingsDeleteCamera(
        private val activity: CameraSettingsActivity,
        private val binding: ActivityCameraSettingsBinding
) {

    fun delete() {
        // Without a camera ID extra nothing is deleted and the activity stays open.
        val cameraID = activity.intent?.extras?.getString(CameraSettingsActivity.SETTINGS_CAMERA_ID) ?: return
        val result = try {
            activity.feederApi.deleteCamera(cameraID)
            Intent().putExtra(CameraSettingsActivity.IS_CAMERA_REMOVED_KEY, true)
        } catch(exception: Exception) {
            activity.runOnUiThread {
                Snackbar.make(binding.cameraSettingsContainer, exception.message ?: activity.resources.getString(R.string.unexpected_error_try_again), Snackbar.LENGTH_LONG).show()
            }
            // Returning here skips setResult and finish, so the caller gets no removal flag.
            return
        }

        activity.setResult(Activity.RESULT_OK, result)
        activity.finish()
    }

}
