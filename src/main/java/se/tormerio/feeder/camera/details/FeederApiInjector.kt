package se.tormerio.feeder.camera.details

import org.koin.android.ext.android.inject
import se.tormerio.feeder.rest.FeederApi

// Lazily resolves the FeederApi from Koin.
internal fun NGCameraSettingsActivity.feederApi() = inject<FeederApi>()
