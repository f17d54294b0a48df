/*
 * Callback that shows the selected box's name in a settings item, then rebuilds the camera's
 * settings view.
 */
package se.tormerio.feeder.camera.details

import android.view.View

import kotlin.jvm.internal.Ref

import se.tormerio.feeder.databinding.CameraSettingsItemBinding
import se.tormerio.feeder.model.DBox

class BoxSelection(
    private val view: View,
    private val activity: NGCameraSettingsActivity,
    private val cameraId: String?,
    private val binding: CameraSettingsItemBinding,
    private val selectedItem: Ref.ObjectRef<DBox?>,
    private val noPairedBox: String
) : () -> Unit {
    override fun invoke() {
        // The text is set later from the view's queue, after createSettingsView below has already
        // been called; a null box or name shows noPairedBox.
        view.post {
            binding.settingsDescription.setText(
                selectedItem.element?.displayName ?: noPairedBox
            )
        }
        activity.createSettingsView(cameraId)
    }
}
