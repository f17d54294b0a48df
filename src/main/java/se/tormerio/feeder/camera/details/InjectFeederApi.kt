/*
 * Resolves FeederApi from Koin through the given component, with the stored qualifier and
 * parameters, whenever the function is invoked.
 */
package se.tormerio.feeder.camera.details

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import se.tormerio.feeder.rest.FeederApi

/**
 * Inject [FeederApi].
 */
class InjectFeederApi(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: (() -> ParametersHolder)?) : () -> FeederApi? {

    /**
     * Nothing is cached here, so every call repeats the Koin lookup.
     */
    override operator fun invoke(): FeederApi? = callbacks.getKoin().get(FeederApi::class, qualifier, parameters)
}
