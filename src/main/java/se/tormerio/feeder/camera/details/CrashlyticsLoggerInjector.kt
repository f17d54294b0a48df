package se.tormerio.feeder.camera.details

import org.koin.android.ext.android.inject
import se.tormerio.feeder.utils.CrashlyticsLogger

// Lazily resolves the CrashlyticsLogger from Koin.
internal fun NGCameraSettingsActivity.crashlyticsLogger() = inject<CrashlyticsLogger>()
