package se.tormerio.feeder.camera.details

import org.koin.android.ext.android.inject
import se.tormerio.feeder.camera.details.subscription.SettingsEditDialog

// Lazily resolves the SettingsEditDialog.Creator from Koin.
internal fun NGCameraSettingsActivity.settingsEditDialogCreator() = inject<SettingsEditDialog.Creator>()
