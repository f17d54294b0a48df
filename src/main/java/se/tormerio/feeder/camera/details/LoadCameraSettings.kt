package se.tormerio.feeder.camera.details

import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.launch
import se.tormerio.feeder.R
import se.tormerio.feeder.databinding.ActivityCameraSettingsBinding

internal suspend fun CameraSettingsActivity.loadCameraSettings(binding: ActivityCameraSettingsBinding) {
    try {
        // Clear old rows first so that loading again does not add duplicate settings rows.
        binding.settingsItemsContainer.removeAllViews()

        val cameraId = intent?.extras?.getString("cameraID")
        val camera = feederApi.getCameraById(cameraId)

        val boxId = camera.boxId
        // If the list is null this throws, and the catch below reports it like any other failure.
        val items = feederApi.myBoxes.items!!
        val box = items.find {
            it.id == boxId
        }

        lifecycleScope.launch {
            setupRemoveCameraButton(camera)
            setupCameraPrivateMode(camera)
            setupNotificationLevel(camera)
            handleSettingsUI(this, box, items, camera)
        }

    } catch (e: Exception) {
        logger.logE(e)
        runOnUiThread {
            // Falls back to a generic message when the exception carries none.
            val message = e.message ?: resources.getString(R.string.unexpected_error_try_again)
            Snackbar.make(binding.cameraSettingsContainer, message, Snackbar.LENGTH_LONG).show()
        }
    }
}
