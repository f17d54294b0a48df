/*
 * Resolves CrashlyticsLogger from the Koin container reached through the given component, passing
 * the stored qualifier and parameters on each call.
 */
package se.tormerio.feeder.camera.details

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import se.tormerio.feeder.utils.CrashlyticsLogger

/**
 * Inject [CrashlyticsLogger].
 */
class InjectCrashlyticsLogger(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: (() -> ParametersHolder)?) : () -> CrashlyticsLogger? {

    /**
     * Each invoke asks Koin again; a missing definition makes Koin throw rather than return null.
     */
    override operator fun invoke(): CrashlyticsLogger? = callbacks.getKoin().get(CrashlyticsLogger::class, qualifier, parameters)
}
