/*
 * Callback run after the paired box changes: it shows the selected box's display name, or the
 * noPairedBox text when none is selected, then rebuilds the camera settings on the UI thread.
 */
package se.tormerio.feeder.camera.details

import android.view.View
import kotlin.jvm.internal.Ref
import se.tormerio.feeder.databinding.CameraSettingsItemBinding
import se.tormerio.feeder.model.DBox

internal class CameraSettingsPostUpdate(
        private val view: View,
        private val activity: CameraSettingsActivity,
        private val binding: CameraSettingsItemBinding,
        private val selectedItem: Ref.ObjectRef<DBox?>,
        private val noPairedBox: String
) : () -> Unit {

    override fun invoke() {
        // The selection is read when the posted runnable runs, not when invoke is called.
        view.post { binding.settingsDescription.text = selectedItem.element?.displayName ?: noPairedBox }
        activity.runOnUiThread { activity.createCameraSettings() }
    }

}
