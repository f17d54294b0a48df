/*
 * Callback that rebuilds the camera settings view on the activity's UI thread, running at once if
 * already there.
 */
package se.tormerio.feeder.camera.details

class RecreateSettingsView(private val activity: NGCameraSettingsActivity, private val cameraId: String?) : () -> Unit {
    override fun invoke() {
        activity.runOnUiThread { activity.createSettingsView(cameraId) }
    }
}
