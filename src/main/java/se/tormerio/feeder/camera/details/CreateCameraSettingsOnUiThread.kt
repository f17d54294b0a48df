/*
 * A no-argument function object that always posts the activity's createCameraSettings call to the
 * UI thread.
 */
package se.tormerio.feeder.camera.details

class CreateCameraSettingsOnUiThread(private val activity: CameraSettingsActivity) :
    () -> Unit {
    override fun invoke() {
        activity.runOnUiThread { activity.createCameraSettings() }
    }
}
