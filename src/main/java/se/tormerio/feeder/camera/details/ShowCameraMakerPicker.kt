/*
 * Fetches the list of camera makers and lets the user pick one in a single-choice dialog. If the
 * fetch fails, the error is only logged and no dialog appears. On success, the dialog is built on
 * the main thread with the current maker preselected. Saving sends an update with the chosen maker
 * and, once it succeeds, shows that maker's display name in the item's description. The shown
 * dialog is kept in alertDialog.
 */
package se.tormerio.feeder.camera.details

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import se.tormerio.feeder.R
import se.tormerio.feeder.databinding.CameraSettingsItemBinding
import se.tormerio.feeder.model.CameraMaker
import se.tormerio.feeder.model.UpdateCameraRequest

internal suspend fun CameraSettingsActivity.showCameraMakerPicker(
    localizedKeyTitle: String,
    settingsItem: CameraSettingsActivity.SettingsSection.SettingsItem,
    view: View,
    binding: CameraSettingsItemBinding
) {

    val runCatching = runCatching { feederApi.getCameraMakers() }
    runCatching.exceptionOrNull()?.let {
        logger.logE(it)
    }
    runCatching.onSuccess { cameraMakers ->
        withContext(Dispatchers.Main) {
            var selectedItem: CameraMaker? =
                null
            val optionsToDisplay = cameraMakers.map { it.displayName }.toTypedArray()

            // indexOfFirst gives -1 when no display name matches the item's value, so the dialog
            // then opens with no option checked.
            val result: Int = cameraMakers.indexOfFirst {
                it.displayName == settingsItem.value
            }

            val dialog = AlertDialog.Builder(this@showCameraMakerPicker)
                .setSingleChoiceItems(optionsToDisplay, result) { _, which ->
                    selectedItem = cameraMakers[which]
                }
                .setTitle(localizedKeyTitle)
                .setPositiveButton(R.string.action_save) { dialogInterface: DialogInterface, _: Int ->
                    val maker =
                        selectedItem?.maker?.takeIf { it.isNotEmpty() }
                    // Saving without tapping an option leaves selectedItem null, and an empty
                    // maker string is also treated as null, so in both cases no update is sent and
                    // the dialog just closes.
                    if (maker != null) {
                        updateCamera(
                            updateCameraRequest = UpdateCameraRequest(
                                maker = maker
                            ),
                            onSuccess = {
                                view.post {
                                    // view.post runs the text update on the view's UI thread.
                                    binding.settingsDescription.setText(
                                        selectedItem?.displayName ?: maker
                                    )
                                }
                            }
                        )
                    }

                    dialogInterface.dismiss()
                }
                .setNegativeButton(android.R.string.cancel) { dialogInterface: DialogInterface, _: Int ->
                    dialogInterface.dismiss()
                }
                .create()

            dialog.show()
            alertDialog = dialog
        }
    }
}
