/*
 * Two loaders fetch camera data from feederApi and fill the camera settings screen. The
 * CameraSettingsActivity version fetches the camera and the user's boxes, then launches a
 * coroutine in lifecycleScope that clears the container and sets up removal, private mode,
 * notification level and the remaining settings in that order. The NGCameraSettingsActivity
 * version fetches the camera's options and its current configuration, then on the main thread
 * builds one section of configuration items chosen by the current mode and appends it to the
 * container. Both log any failure and show it in a Snackbar, but rethrow cancellation.
 */
package se.tormerio.feeder.camera.details

import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import se.tormerio.feeder.R
import se.tormerio.feeder.databinding.ActivityCameraSettingsBinding
import se.tormerio.feeder.databinding.NewCameraSettingsSectionBinding
import se.tormerio.feeder.model.NGCameraConfiguration
import se.tormerio.feeder.model.OptionsResponse

internal suspend fun CameraSettingsActivity.loadCameraSettings(binding: ActivityCameraSettingsBinding) {
    try {
        // cameraId is null when the intent or the extra is missing, and is passed on to
        // getCameraById unchanged.
        val cameraId = intent?.extras?.getString(CameraSettingsActivity.SETTINGS_CAMERA_ID)
        val camera = feederApi.getCameraById(cameraId)

        val boxId = camera.boxId
        // The !! throws when the box list is null; that exception is caught below and shown like
        // any API failure.
        val items = feederApi.myBoxes.items!!
        // box is null when no box has the camera's boxId, and handleSettingsUI receives it as
        // nullable.
        val box = items.find {
            it.id == boxId
        }

        // launch returns at once, so the try block only covers the fetches above; the UI work is
        // tied to the activity's lifecycle and is cancelled with it.
        lifecycleScope.launch {
            // Clearing the container first means a repeated load replaces the old items instead of
            // adding a second set.
            binding.settingsItemsContainer.removeAllViews()
            setupRemoveCameraButton(camera)
            setupCameraPrivateMode(camera)
            setupNotificationLevel(camera)
            // this is the scope of the launched coroutine.
            handleSettingsUI(this, box, items, camera)
        }

    } catch (e: Exception) {
        // Rethrowing keeps coroutine cancellation working; otherwise a cancelled load would be
        // logged and shown to the user as an error.
        if (e is CancellationException) throw e
        logger.logE(e)
        runOnUiThread {
            // The fallback text is used when the exception has no message.
            val message = e.message ?: resources.getString(R.string.unexpected_error_try_again)
            Snackbar.make(binding.cameraSettingsContainer, message, Snackbar.LENGTH_LONG).show()
        }
    }
}

/**
 * The two fetches run one after another in the caller's context; if either fails, both results are
 * dropped. The pair holds the options first and the current configuration second.
 */
suspend fun NGCameraSettingsActivity.loadCameraSettings(cameraId: String) {
    val result = runCatching {
        feederApi.getOptions(cameraId) to feederApi.getCameraById(cameraId).configuration
    }
    // Cancellation is passed on. Other failures are logged and shown to the user. No section is built, so the container stays as it was.
    result.exceptionOrNull()?.let {
        if (it is CancellationException) throw it
        logger.logE(it)
        withContext(Dispatchers.Main) {
            val message = it.message ?: resources.getString(R.string.unexpected_error_try_again)
            Snackbar.make(binding.settingsItemsContainer, message, Snackbar.LENGTH_LONG).show()
        }
    }
    // This branch is only reached on success, so getOrThrow returns the pair rather than throwing.
    if (result.isSuccess) {
        withContext(Dispatchers.Main) {
            buildSettingsSection(result.getOrThrow())
        }
    }
}

/**
 * Must run on the main thread because it inflates and adds views. Items are added top to bottom in
 * the order called here, with separators between groups.
 */
private fun NGCameraSettingsActivity.buildSettingsSection(configurations: Pair<OptionsResponse, NGCameraConfiguration?>) {
    val options = configurations.first // camera modes, sequence, photo res...
    // With no configuration nothing is built, and currentConfiguration keeps its earlier value.
    val currentSettings = configurations.second ?: return

    // toMutableMap() stores a separate copy of the map rather than the object returned by asMap().
    currentConfiguration = currentSettings.asMap().toMutableMap()

    // Inflated without attaching, so the parent's layout params apply, but the section appears
    // only once it is complete.
    val sectionLayout = layoutInflater.inflate(R.layout.new_camera_settings_section, binding.settingsItemsContainer, false) as ViewGroup
    val sectionLayoutBinding = NewCameraSettingsSectionBinding.bind(sectionLayout)

    sectionLayoutBinding.sectionHeader.setText(R.string.ng_camera_settings_header)
    //mode
    buildConfigurationItem(layoutInflater, "configurationMode", options.configurationModes, currentSettings.configurationMode, sectionLayout, R.string.configuration_mode_header, binding = sectionLayoutBinding)
    buildAndAddLineSeparator(layoutInflater, sectionLayout, binding = sectionLayoutBinding)
    //camera modes
    buildConfigurationItem(layoutInflater, "mode", options.modes, currentSettings.mode, sectionLayout, R.string.configuration_photo_mode_header, binding = sectionLayoutBinding)
    // Video mode hides sequence, photo resolution and shutter speed. The sequence, PIR delay and
    // time-lapse lists have ids cast from Double to Int, so 5.0 becomes 5; an id that is not a
    // Double throws ClassCastException.
    if (!isVideoMode()) {
        // sequence
        buildConfigurationItem(layoutInflater, "sequence", options.sequence.map { it.copy(displayName = it.displayName, id = (it.id as Double).toInt()) }, currentSettings.sequence, sectionLayout, R.string.configuration_sequence_header, binding = sectionLayoutBinding)
        // photoResolution
        buildConfigurationItem(layoutInflater, "photoResolution", options.photoResolutions, currentSettings.photoResolution, sectionLayout, R.string.configuration_photo_resolution_header, binding = sectionLayoutBinding)
    }
    // Video length and resolution appear in video or photo-video mode; videoLength is converted to
    // a string before it is passed on.
    if (isVideoMode() || isPhotoVideoMode()) {
        // videoLength
        buildConfigurationItem(layoutInflater, "videoLength", options.videoLength, currentSettings.videoLength.toString(), sectionLayout, R.string.configuration_video_length, binding = sectionLayoutBinding)
        // videoResolution
        buildConfigurationItem(layoutInflater, "videoResolution", options.videoResolutions, currentSettings.videoResolution, sectionLayout, R.string.configuration_video_resolution, binding = sectionLayoutBinding)
    }
    // uploadResolution
    buildConfigurationItem(layoutInflater, "uploadResolution", options.uploadResolutions, currentSettings.uploadResolution, sectionLayout, R.string.configuration_upload_resolution_header, binding = sectionLayoutBinding)
    // shutterSpeed
    if (!isVideoMode()) {
        buildConfigurationItem(layoutInflater, "shutterSpeed", options.shutterSpeed, currentSettings.shutterSpeed, sectionLayout, R.string.configuration_shutter_speed_header, binding = sectionLayoutBinding)
    }
    buildAndAddLineSeparator(layoutInflater, sectionLayout, binding = sectionLayoutBinding)
    // PIR sensitivity and delay are shown unless the mode is timelapse, and the time-lapse delay
    // only in timelapse mode, so exactly one of the two groups appears.
    if (!isTimelapseMode()) {
        // pirSensitivity
        buildConfigurationItem(layoutInflater, "pirSensitivity", options.pirModes, currentSettings.pirSensitivity, sectionLayout, R.string.configuration_pir_sensitivty_header, binding = sectionLayoutBinding)
        // pirDelay
        buildConfigurationItem(layoutInflater, "pirDelay", options.pirDelay.map { it.copy(displayName = it.displayName, id = (it.id as Double).toInt()) }, currentSettings.pirDelay, sectionLayout, R.string.configuration_pir_delay, binding = sectionLayoutBinding)
    }
    if (isTimelapseMode()) {
        buildConfigurationItem(layoutInflater, "timeLapseDelay", options.timeLapse.map { it.copy(displayName = it.displayName, id = (it.id as Double).toInt()) }, currentSettings.timeLapseDelay, sectionLayout, R.string.configuration_time_lapse_delay, binding = sectionLayoutBinding)
    }

    buildAndAddLineSeparator(layoutInflater, sectionLayout, binding = sectionLayoutBinding)

    // uploadInterval
    buildConfigurationItem(layoutInflater, "uploadInterval", options.uploadInterval, currentSettings.uploadInterval, sectionLayout, R.string.configuration_upload_interval_header, binding = sectionLayoutBinding)

    // Activity times need both the offered options and a non-empty current list. Only the first
    // entry is used, built twice with the same entry, once with true and once with false.
    if (options.activityTimes != null) {
        currentSettings.activityTimes?.let { activityTimes ->
            if(activityTimes.isNotEmpty()) {
                buildActivityTimes(layoutInflater, sectionLayout, true, activityTimes[0], sectionLayoutBinding)
                buildActivityTimes(layoutInflater, sectionLayout, false, activityTimes[0], sectionLayoutBinding)
            }
        }
    }
    // The section is added only after all its items are in place.
    binding.settingsItemsContainer.addView(sectionLayout)
}
