/*
 * Resolves SettingsEditDialog.Creator from the Koin container of the given component whenever
 * invoked, using the qualifier and parameters supplied at construction.
 */
package se.tormerio.feeder.camera.details

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import se.tormerio.feeder.camera.details.subscription.SettingsEditDialog

/**
 * Inject [SettingsEditDialog.Creator].
 */
class InjectSettingsEditDialogCreator(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: (() -> ParametersHolder)?) : () -> SettingsEditDialog.Creator? {

    /**
     * The parameters lambda is handed to Koin unchanged, so Koin calls it only while building the
     * creator.
     */
    override operator fun invoke(): SettingsEditDialog.Creator? = callbacks.getKoin().get(SettingsEditDialog.Creator::class, qualifier, parameters)
}
